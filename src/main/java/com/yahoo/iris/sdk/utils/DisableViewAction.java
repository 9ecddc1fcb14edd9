/*
 * Disables the stored view when called, for use as a no-argument callback.
 */
package com.yahoo.iris.sdk.utils;

import android.view.View;

import com.yahoo.iris.lib.function.Action0;

public final class DisableViewAction implements Action0 {
    private final View view;

    @Override
    public final void call() {
        this.view.setEnabled(false);
    }

    public DisableViewAction(View view) {
        this.view = view;
    }
}
