/*
 * Enables the stored view when called, the counterpart of DisableViewAction.
 */
package com.yahoo.iris.sdk.utils;

import android.view.View;

import com.yahoo.iris.lib.function.Action0;

public final class EnableViewAction implements Action0 {
    private final View view;

    @Override
    public final void call() {
        this.view.setEnabled(true);
    }

    public EnableViewAction(View view) {
        this.view = view;
    }
}
