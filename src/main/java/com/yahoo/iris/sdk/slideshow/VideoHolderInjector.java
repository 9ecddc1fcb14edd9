/*
 * Dagger members injector that fills a VideoSlideshowHolder's event bus and ToastUtils lazy from
 * two providers, and is built only through the static create factory.
 */
package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoHolderInjector implements MembersInjector<VideoSlideshowHolder> {
    private final Provider<EventBus2> eventBusProvider;
    private final Provider<ToastUtils> toastUtilsProvider;

    @Override
    public final void injectMembers(VideoSlideshowHolder slideshow) {
        VideoSlideshowHolder videoSlideshowHolder = slideshow;
        // A null holder fails right away with an explicit NullPointerException message.
        if (videoSlideshowHolder == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The event bus is resolved right away, while the toastUtilsLazy is stored as a provider and
        // resolved only when first used.
        videoSlideshowHolder.eventBus = this.eventBusProvider.get();
        // DoubleCheck wraps the provider so that the first get result is cached and returned by
        // every later call.
        videoSlideshowHolder.toastUtilsLazy = dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider);
    }

    private VideoHolderInjector(Provider<EventBus2> eventBusProvider, Provider<ToastUtils> toastUtilsProvider) {
        // These asserts run only with assertions enabled; otherwise a null provider is stored and
        // only fails when injection uses it.
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
    }

    public static MembersInjector<VideoSlideshowHolder> create(Provider<EventBus2> eventBusProvider, Provider<ToastUtils> toastUtilsProvider) {
        return new VideoHolderInjector(eventBusProvider, toastUtilsProvider);
    }
}
