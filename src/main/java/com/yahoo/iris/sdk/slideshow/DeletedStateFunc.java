/*
 * Supplies a new deleted state from the owning SlideshowActivity's current mediaSource.
 */
package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.lib.function.Func1;

/**
 * The query input is ignored; the deleted state depends only on the current source.
 */
final class DeletedStateFunc implements Func1 {

    private final SlideshowActivity owner;

    DeletedStateFunc(SlideshowActivity slideshowActivity) {
        owner = slideshowActivity;
    }

    @Override
    public final Object call(Object obj) {
        // mediaSource is read when the function is called, not when it is constructed.
        return owner.mediaSource.createDeletedState();
    }
}
