/*
 * Wraps an ImageView as an Action0 whose call runs the view's click handling through callOnClick,
 * without any touch.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.widget.ImageView;

import com.yahoo.iris.lib.function.Action0;

final class ImageClickAction implements Action0 {
    private final ImageView view;

    private ImageClickAction(ImageView view) {
        this.view = view;
    }

    static Action0 of(ImageView view) {
        return new ImageClickAction(view);
    }

    @Override
    public final void call() {
        this.view.callOnClick();
    }
}
