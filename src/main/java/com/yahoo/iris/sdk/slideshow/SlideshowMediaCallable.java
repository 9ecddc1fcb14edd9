/*
 * Creates the slideshow's fragment on demand by asking the activity's current media source, which
 * must be non-null when this is called.
 */
package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.sdk.utils.functions.function.Function0;

final class SlideshowMediaCallable implements Function0 {

    private final SlideshowActivity owner;

    SlideshowMediaCallable(SlideshowActivity slideshowActivity) {
        owner = slideshowActivity;
    }

    @Override
    public final Object call() {
        return owner.mediaSource.createFragment();
    }
}
