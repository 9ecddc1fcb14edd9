/*
 * Produces the value for a video item's shared variable: a VideoLoadData built from the media's
 * current content and the width and height given at construction.
 */
package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.function.Func0;

final class VideoItemFactory implements Func0 {

    private final ItemMedia media;
    private final int width;
    private final int height;

    VideoItemFactory(ItemMedia media, int width, int height) {
        this.media = media;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object call() {
        return new VideoLoadData(media.getMedia(), width, height);
    }
}
