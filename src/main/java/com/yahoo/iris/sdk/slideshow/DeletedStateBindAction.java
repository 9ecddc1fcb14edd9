/*
 * Two-argument action that binds a holder's deletedState variable on a ModelQuery to a
 * FinishAction for the owning SlideshowActivity. Both arguments are cast without a check, so
 * arguments of any other type throw ClassCastException.
 */
package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.function.Action2;

/**
 * Binds the deleted-state variable to FinishAction, passing true as bindVariable's third argument.
 */
final class DeletedStateBindAction implements Action2 {

    private final SlideshowActivity owner;

    DeletedStateBindAction(SlideshowActivity slideshowActivity) {
        owner = slideshowActivity;
    }

    @Override
    public final void call(Object obj, Object obj2) {
        ModelQuery modelQuery = (ModelQuery) obj;
        SlideshowActivity.DeletedStateHolder deletedStateHolder = (SlideshowActivity.DeletedStateHolder) obj2;
        // A new FinishAction is built on every call.
        modelQuery.bindVariable(deletedStateHolder.deletedState, new FinishAction(owner), true);
    }
}
