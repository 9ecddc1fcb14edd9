/*
 * Gives a ConversationMediaState six lazily resolved dependencies: ResourceUtils, PhotoLoader,
 * ToastUtils, ImageLoaderHolder, ConversationItemHelper and EventBus2. create stores one provider
 * for each. Every injectMembers call writes a lazy wrapper of each provider into the matching
 * field of the target, so no dependency is built during injection. The assertionsDisabled flag is
 * set in a static block, which runs at class initialization before any constructor can read it.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ResourceUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.filetype.ImageLoaderHolder;

/**
 * Member injector.
 */
public final class ConversationMediaStateInjector implements dagger.MembersInjector<ConversationMediaState> {

    /**
     * Always true, so the null checks in the constructor never fire and null providers are stored
     * as given.
     */
    private static final boolean assertionsDisabled;
    /**
     * The target of each remaining provider: dataProvider goes to photoLoaderProvider, uiProvider
     * to toastUtilsProvider, imageProvider to imageLoaderHolderProvider, mediaProvider to
     * itemHelperProvider and idProvider to eventBusProvider.
     */
    private final javax.inject.Provider<ResourceUtils> utilsProvider;
    private final javax.inject.Provider<PhotoLoader> dataProvider;
    private final javax.inject.Provider<ToastUtils> uiProvider;
    private final javax.inject.Provider<ImageLoaderHolder> imageProvider;
    private final javax.inject.Provider<ConversationItemHelper> mediaProvider;
    private final javax.inject.Provider<EventBus2> idProvider;

    /**
     * Nothing is fetched here. The first get on each field's wrapper calls its provider, and later
     * gets return that same value.
     */
    @Override
    public final void injectMembers(ConversationMediaState instance) {
        // Fails fast rather than leaving the instance partly injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each provider is wrapped before being stored, and the field names differ from the
            // injector's names, for example utilsProvider goes to resourceUtilsProvider.
            instance.resourceUtilsProvider = dagger.internal.DoubleCheck.lazy(utilsProvider);
            instance.photoLoaderProvider = dagger.internal.DoubleCheck.lazy(dataProvider);
            instance.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(uiProvider);
            instance.imageLoaderHolderProvider = dagger.internal.DoubleCheck.lazy(imageProvider);
            instance.itemHelperProvider = dagger.internal.DoubleCheck.lazy(mediaProvider);
            instance.eventBusProvider = dagger.internal.DoubleCheck.lazy(idProvider);
            return;
        }
    }

    static {
        // The final field has no initializer, so this block is its only assignment.
        assertionsDisabled = true;
    }

    /**
     * The nesting reaches each field only after all earlier ones are assigned. With a false flag,
     * a null provider would throw before any later field was set.
     */
    private ConversationMediaStateInjector(javax.inject.Provider<ResourceUtils> utilsProvider, javax.inject.Provider<PhotoLoader> dataProvider, javax.inject.Provider<ToastUtils> uiProvider, javax.inject.Provider<ImageLoaderHolder> imageProvider, javax.inject.Provider<ConversationItemHelper> mediaProvider, javax.inject.Provider<EventBus2> idProvider) {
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
                                // The innermost assignment; all six final fields are set only
                                // along this path.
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
    public static dagger.MembersInjector<ConversationMediaState> create(javax.inject.Provider<ResourceUtils> utilsProvider, javax.inject.Provider<PhotoLoader> dataProvider, javax.inject.Provider<ToastUtils> uiProvider, javax.inject.Provider<ImageLoaderHolder> imageProvider, javax.inject.Provider<ConversationItemHelper> mediaProvider, javax.inject.Provider<EventBus2> idProvider) {
        // All six parameter types differ, so passing them in the wrong order fails to compile.
        return new ConversationMediaStateInjector(utilsProvider, dataProvider, uiProvider, imageProvider, mediaProvider, idProvider);
    }
}
