/*
 * Runs an action on the next global layout pass of a view's tree, then unregisters itself so it
 * fires once, and then runs an optional completion callback.
 */
package com.yahoo.iris.sdk.utils;

import android.view.View;
import android.view.ViewTreeObserver;

import com.yahoo.iris.lib.function.Action0;

public final class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ToastUtils toastUtils;
    final Action0 action;
    final View view;
    final Action0 onComplete;

    public OneShotLayoutListener(ToastUtils toastUtils, Action0 action, View view, Action0 onComplete) {
        this.toastUtils = toastUtils;
        this.action = action;
        this.view = view;
        this.onComplete = onComplete;
    }

    @Override
    public final void onGlobalLayout() {
        try {
            action.call();
        } finally {
            // This sits in finally, so the listener is removed and onComplete runs even when the
            // action throws; the exception still propagates afterwards.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (onComplete != null) {
                onComplete.call();
            }
        }
    }
}
