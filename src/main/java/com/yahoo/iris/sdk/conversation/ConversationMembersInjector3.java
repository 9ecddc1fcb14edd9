package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ResourceUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.images.ImageLoaderHolder;

/**
 * Member injector.
 */
public final class ConversationMembersInjector3 implements a.b_2<ConversationMediaState> {

    /**
     * Always true, so the null checks in the constructor never fire and null providers are stored
     * as given.
     */
    private static final boolean assertionsDisabled;
    private final javax.a.a_2<ResourceUtils> utilsProvider;
    private final javax.a.a_2<PhotoLoader> dataProvider;
    private final javax.a.a_2<ToastUtils> uiProvider;
    private final javax.a.a_2<ImageLoaderHolder> imageProvider;
    private final javax.a.a_2<ConversationItemHelper> mediaProvider;
    private final javax.a.a_2<EventBus2> idProvider;

    @Override
    public final void a(ConversationMediaState instance) {
        // Fails fast rather than leaving the instance partly injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each provider is wrapped before being stored, and the field names differ from the
            // injector's names, for example utilsProvider goes to fileUtilsProvider.
            instance.fileUtilsProvider = a.a.b_2.b(utilsProvider);
            instance.drUtilsProvider = a.a.b_2.b(dataProvider);
            instance.drawableUtilsProvider = a.a.b_2.b(uiProvider);
            instance.mediaUtilsProvider = a.a.b_2.b(imageProvider);
            instance.utilsProvider = a.a.b_2.b(mediaProvider);
            instance.eventBusProvider = a.a.b_2.b(idProvider);
            return;
        }
    }

    static {
        assertionsDisabled = true;
    }

    private ConversationMembersInjector3(javax.a.a_2<ResourceUtils> utilsProvider, javax.a.a_2<PhotoLoader> dataProvider, javax.a.a_2<ToastUtils> uiProvider, javax.a.a_2<ImageLoaderHolder> imageProvider, javax.a.a_2<ConversationItemHelper> mediaProvider, javax.a.a_2<EventBus2> idProvider) {
        // Each check only runs when assertionsDisabled is false. Since it is fixed at true, these
        // branches all take the assignment path.
        if (assertionsDisabled || utilsProvider != null) {
            this.utilsProvider = utilsProvider;
            if (assertionsDisabled || dataProvider != null) {
                this.dataProvider = dataProvider;
                if (assertionsDisabled || uiProvider != null) {
                    this.uiProvider = uiProvider;
                    if (assertionsDisabled || imageProvider != null) {
                        this.imageProvider = imageProvider;
                        if (assertionsDisabled || mediaProvider != null) {
                            this.mediaProvider = mediaProvider;
                            if (assertionsDisabled || idProvider != null) {
                                this.idProvider = idProvider;
                            } else {
                                throw new AssertionError();
                            }
                        } else {
                            throw new AssertionError();
                        }
                    } else {
                        throw new AssertionError();
                    }
                } else {
                    throw new AssertionError();
                }
            } else {
                throw new AssertionError();
            }
        } else {
            throw new AssertionError();
        }
    }

    /**
     * The only way to build an injector, since the constructor is private.
     */
    public static a.b_2<ConversationMediaState> create(javax.a.a_2<ResourceUtils> utilsProvider, javax.a.a_2<PhotoLoader> dataProvider, javax.a.a_2<ToastUtils> uiProvider, javax.a.a_2<ImageLoaderHolder> imageProvider, javax.a.a_2<ConversationItemHelper> mediaProvider, javax.a.a_2<EventBus2> idProvider) {
        return new ConversationMembersInjector3(utilsProvider, dataProvider, uiProvider, imageProvider, mediaProvider, idProvider);
    }
}
