/*
 * Fills an ImageRowHolder's fields from two providers: the event bus is fetched from its provider
 * at once, while the image loader is wrapped in a lazy holder that creates it only on the first
 * get. Instances come only from the static create method, since the constructor is private.
 */
package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ImageRowHolderInjector implements MembersInjector<ImageRowHolder> {
    private final Provider<EventBus2> eventBus2Provider;

    private final Provider<SlideshowImageLoader> imageLoaderProvider;

    @Override
    public final void injectMembers(ImageRowHolder target) {
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        target.eventBus = eventBus2Provider.get();
        // DoubleCheck.lazy caches the first instance it obtains, so every later get on this holder
        // returns the same loader.
        target.imageLoaderProvider = dagger.internal.DoubleCheck.lazy(imageLoaderProvider);
    }

    private ImageRowHolderInjector(Provider<EventBus2> eventBus2Provider, Provider<SlideshowImageLoader> imageLoaderProvider) {  
        assert eventBus2Provider != null;
        this.eventBus2Provider = eventBus2Provider;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    public static MembersInjector<ImageRowHolder> create(Provider<EventBus2> eventBus2Provider, Provider<SlideshowImageLoader> imageLoaderProvider) {  
        return new ImageRowHolderInjector(eventBus2Provider, imageLoaderProvider);
    }
}
