package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.lib.function.Func1;

/**
 * The query input is ignored; the deleted state depends only on the current source.
 */
final class SlideshowKeyFunc implements Func1 {

    private final SlideshowActivity owner;

    SlideshowKeyFunc(SlideshowActivity slideshowActivity) {
        owner = slideshowActivity;
    }

    @Override
    public final Object call(Object obj) {
        return owner.mediaSource.createDeletedState();
    }
}
