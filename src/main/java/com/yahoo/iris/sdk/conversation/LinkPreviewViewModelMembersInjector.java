/*
 * Dagger members injector for LinkPreviewViewModel. create stores five providers, and
 * injectMembers wraps each one in DoubleCheck.lazy and assigns it to a field of the instance. No
 * provider is called during injection: each Lazy calls its provider on its first get() and returns
 * that same value afterwards. Providers pair with fields by position: ErrorDrawableResolver fills
 * imageLoader, PhotoLoader fills imageLoaderProvider, UrlOpener fills linkOpener, ToastUtils fills
 * previewUpdater and EventBus2 fills eventBus.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.UrlOpener;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the five lazy fields of LinkPreviewViewModel.
 */
public final class LinkPreviewViewModelMembersInjector implements MembersInjector<LinkPreviewViewModel> {
    private final Provider<ErrorDrawableResolver> imageLoaderProvider;
    private final Provider<PhotoLoader> photoLoaderProvider;
    private final Provider<UrlOpener> linkOpenerProvider;
    private final Provider<ToastUtils> previewUpdaterProvider;
    private final Provider<EventBus2> eventBusProvider;

    private LinkPreviewViewModelMembersInjector(Provider<ErrorDrawableResolver> imageLoaderProvider,
            Provider<PhotoLoader> photoLoaderProvider, Provider<UrlOpener> linkOpenerProvider,
            Provider<ToastUtils> previewUpdaterProvider, Provider<EventBus2> eventBusProvider) {
        this.imageLoaderProvider = imageLoaderProvider;
        this.photoLoaderProvider = photoLoaderProvider;
        this.linkOpenerProvider = linkOpenerProvider;
        this.previewUpdaterProvider = previewUpdaterProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * The constructor is private, so this static factory is the only way to build an injector.
     */
    public static MembersInjector<LinkPreviewViewModel> create(Provider<ErrorDrawableResolver> imageLoaderProvider,
            Provider<PhotoLoader> photoLoaderProvider, Provider<UrlOpener> linkOpenerProvider,
            Provider<ToastUtils> previewUpdaterProvider, Provider<EventBus2> eventBusProvider) {
        return new LinkPreviewViewModelMembersInjector(imageLoaderProvider, photoLoaderProvider, linkOpenerProvider,
                previewUpdaterProvider, eventBusProvider);
    }

    @Override
    public final void injectMembers(LinkPreviewViewModel instance) {
        // A null instance fails with an explicit message before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call makes new Lazy wrappers, so cached values belong to one view model, not to the
        // injector.
        instance.imageLoader = dagger.internal.DoubleCheck.lazy(imageLoaderProvider);
        instance.imageLoaderProvider = dagger.internal.DoubleCheck.lazy(photoLoaderProvider);
        instance.linkOpener = dagger.internal.DoubleCheck.lazy(linkOpenerProvider);
        instance.previewUpdater = dagger.internal.DoubleCheck.lazy(previewUpdaterProvider);
        instance.eventBus = dagger.internal.DoubleCheck.lazy(eventBusProvider);
    }
}
