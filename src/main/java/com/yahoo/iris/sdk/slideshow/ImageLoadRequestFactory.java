/*
 * Supplies a full-screen slideshow image load request for one item's media, sized by the screen
 * dimensions fixed at construction. Every call hands the same loader the same arguments.
 */
package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.function.Func0;

/**
 * Builds the full-screen load request for an image row's media; null when there is no media.
 */
final class ImageLoadRequestFactory implements Func0<SlideshowImageLoader.ImageLoadRequest> {
    private final SlideshowImageLoader loader;
    private final ItemMedia media;
    private final int screenWidth;
    private final int screenHeight;

    ImageLoadRequestFactory(SlideshowImageLoader loader, ItemMedia media, int screenWidth, int screenHeight) {
        this.loader = loader;
        this.media = media;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    @Override
    public final SlideshowImageLoader.ImageLoadRequest call() {
        // Each call asks the loader for a fresh request; none is cached here.
        return loader.createRequest(media, screenWidth, screenHeight, null);
    }
}
