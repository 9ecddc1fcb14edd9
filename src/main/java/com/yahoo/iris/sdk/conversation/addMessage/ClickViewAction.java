/*
 * Wraps an ImageView in an Action0 so that running the action fires the view's click listener, as
 * if the view had been tapped.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.widget.ImageView;

import com.yahoo.iris.lib.function.Action0;

final class ClickViewAction implements Action0 {

    @Override
    public final void call() {
        view.callOnClick();
    }

    private final ImageView view;

    private ClickViewAction(ImageView view) {
        this.view = view;
    }

    static Action0 of(ImageView view) {
        return new ClickViewAction(view);
    }
}
