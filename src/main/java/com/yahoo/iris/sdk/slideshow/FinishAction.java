/*
 * Receives a deleted flag as an Object and closes the slideshow activity when it is true; a false
 * value leaves the activity open.
 */
package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.lib.function.Action1;

final class FinishAction implements Action1 {

    private final SlideshowActivity owner;

    FinishAction(SlideshowActivity slideshowActivity) {
        owner = slideshowActivity;
    }

    @Override
    public final void call(Object obj) {
        Boolean isDeleted = (Boolean) obj;
        if (isDeleted) owner.finish();
    }
}
