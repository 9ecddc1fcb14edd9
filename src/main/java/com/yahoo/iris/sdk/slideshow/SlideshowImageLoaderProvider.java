/*
 * Each get builds a new SlideshowImageLoader and runs the members injector on it before returning
 * it, so every injected field is filled before any caller sees the object.
 */
package com.yahoo.iris.sdk.slideshow;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SlideshowImageLoaderProvider implements Factory<SlideshowImageLoader> {
    private final MembersInjector<SlideshowImageLoader> injector;

    @Override
    public final SlideshowImageLoader get() {
        return (SlideshowImageLoader) dagger.internal.MembersInjectors.injectMembers(injector, new SlideshowImageLoader());
    }

    private SlideshowImageLoaderProvider(MembersInjector<SlideshowImageLoader> injector) {  
        assert injector != null;
        this.injector = injector;
    }

    public static Factory<SlideshowImageLoader> create(MembersInjector<SlideshowImageLoader> injector) {  
        return new SlideshowImageLoaderProvider(injector);
    }
}
