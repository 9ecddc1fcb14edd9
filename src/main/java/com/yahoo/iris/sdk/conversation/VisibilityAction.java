/*
 * Applies each observed visibility value to the typing list's RecyclerView.
 */
package com.yahoo.iris.sdk.conversation;

import android.support.v7.widget.RecyclerView;

import com.yahoo.iris.lib.function.Action1;

final class VisibilityAction implements Action1 {

    static Action1 create(RecyclerView view) {
        return new VisibilityAction(view);
    }

    private final RecyclerView view;

    private VisibilityAction(RecyclerView view) {
        this.view = view;
    }

    @Override
    public void call(Object visibility) {
        // The value is unboxed to int, so it must be a non-null Integer such as View.VISIBLE,
        // INVISIBLE or GONE.
        view.setVisibility((int) visibility);
    }
}
