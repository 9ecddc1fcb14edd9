/*
 * Dismisses the current toast when its button is tapped, then calls the action listener if one is
 * set.
 */
package com.yahoo.widget;

import android.view.View;

public final class ToastButtonClickListener implements View.OnClickListener {

    final SuperToast toast;
    final SuperToast.ToastActionListener listener;

    public ToastButtonClickListener(SuperToast toast) {
        this.toast = toast;
        this.listener = null;
    }

    @Override
    public final void onClick(View v) {
        // let's just immediately clear the toast
        SuperToastManager.ToastHandler handler = SuperToastManager.getInstance().handler;
        // Sent with no delay, but still handled on the main looper, where it starts the slide-out.
        handler.sendMessage(handler.obtainMessage(SuperToastManager.ToastHandler.DISMISS));

        if (null != listener) {
            listener.onActionClick();
        }
    }
}
