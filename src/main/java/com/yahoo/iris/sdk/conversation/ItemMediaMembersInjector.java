/*
 * Dagger members injector that fills the injected fields of a media view model from seven
 * providers. create stores the providers, and injectMembers copies them into a view model. A view
 * model must be injected before any of its bound functions read these fields, which is why its
 * constructor injects before binding anything.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.media.MediaStoreHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ItemMediaMembersInjector implements MembersInjector<ConversationItemMediaViewModel> {
    private static final boolean assertionsDisabled = true;

    /**
     * The provider fields are named independently of the view model fields they feed;
     * injectMembers maps them by type.
     */
    private final Provider<MediaStoreHelper> mediaStoreProvider;

    private final Provider<PhotoLoader> sessionProvider;

    private final Provider<ErrorDrawableResolver> mediaUtilsProvider;

    private final Provider<MediaUtils> viewFactoryProvider;

    private final Provider<ToastUtils> toastProvider;

    private final Provider<ConversationItemHelper> uploadTrackerProvider;

    private final Provider<EventBus2> eventBusProvider;

    @Override
    public final void injectMembers(ConversationItemMediaViewModel instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Six of the seven fields get a DoubleCheck.lazy wrapper. The wrapper calls its provider
        // on the first get() and returns the cached value afterwards, so creating a view model
        // resolves none of these dependencies.
        instance.mediaStoreProvider = dagger.internal.DoubleCheck.lazy(mediaStoreProvider);
        // The PhotoLoader provider held as sessionProvider feeds photoLoaderProvider.
        instance.photoLoaderProvider = dagger.internal.DoubleCheck.lazy(sessionProvider);
        // The ErrorDrawableResolver provider held as mediaUtilsProvider feeds
        // errorDrawableResolverProvider, and the MediaUtils provider held as viewFactoryProvider
        // feeds mediaUtilsProvider on the next line.
        instance.errorDrawableResolverProvider = dagger.internal.DoubleCheck.lazy(mediaUtilsProvider);
        instance.mediaUtilsProvider = dagger.internal.DoubleCheck.lazy(viewFactoryProvider);
        instance.toastProvider = dagger.internal.DoubleCheck.lazy(toastProvider);
        // The ConversationItemHelper provider held as uploadTrackerProvider feeds
        // itemHelperProvider.
        instance.itemHelperProvider = dagger.internal.DoubleCheck.lazy(uploadTrackerProvider);
        // The event bus is the one dependency resolved eagerly: its provider is called once for
        // each injected view model, and the instance is stored directly.
        instance.eventBus = eventBusProvider.get();
    }

    private ItemMediaMembersInjector(Provider<MediaStoreHelper> mediaStoreProvider,
            Provider<PhotoLoader> sessionProvider,
            Provider<ErrorDrawableResolver> mediaUtilsProvider,
            Provider<MediaUtils> viewFactoryProvider, Provider<ToastUtils> toastProvider,
            Provider<ConversationItemHelper> uploadTrackerProvider,
            Provider<EventBus2> eventBusProvider) {
        if (!assertionsDisabled && mediaStoreProvider == null) {
            throw new AssertionError();
        }
        this.mediaStoreProvider = mediaStoreProvider;
        if (!assertionsDisabled && sessionProvider == null) {
            throw new AssertionError();
        }
        this.sessionProvider = sessionProvider;
        if (!assertionsDisabled && mediaUtilsProvider == null) {
            throw new AssertionError();
        }
        this.mediaUtilsProvider = mediaUtilsProvider;
        if (!assertionsDisabled && viewFactoryProvider == null) {
            throw new AssertionError();
        }
        this.viewFactoryProvider = viewFactoryProvider;
        if (!assertionsDisabled && toastProvider == null) {
            throw new AssertionError();
        }
        this.toastProvider = toastProvider;
        if (!assertionsDisabled && uploadTrackerProvider == null) {
            throw new AssertionError();
        }
        this.uploadTrackerProvider = uploadTrackerProvider;
        if (!assertionsDisabled && eventBusProvider == null) {
            throw new AssertionError();
        }
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Public entry point for building the injector; it passes the parameters in order to the
     * private constructor.
     */
    public static MembersInjector<ConversationItemMediaViewModel> create(
            Provider<MediaStoreHelper> mediaStoreProvider,
            Provider<PhotoLoader> sessionProvider,
            Provider<ErrorDrawableResolver> mediaUtilsProvider,
            Provider<MediaUtils> viewFactoryProvider, Provider<ToastUtils> toastProvider,
            Provider<ConversationItemHelper> uploadTrackerProvider,
            Provider<EventBus2> eventBusProvider) {
        return new ItemMediaMembersInjector(mediaStoreProvider, sessionProvider, mediaUtilsProvider,
                viewFactoryProvider, toastProvider, uploadTrackerProvider, eventBusProvider);
    }
}
