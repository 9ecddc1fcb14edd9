/*
 * Action0 that re-enables the wrapped button; BlockButtonClickListener passes it as the block
 * dialog's failure callback.
 */
package com.yahoo.iris.sdk.utils;

import android.widget.Button;

import com.yahoo.iris.lib.function.Action0;

final class EnableButtonAction implements Action0 {
    private final Button button;

    EnableButtonAction(Button button) {
        this.button = button;
    }

    @Override
    public void call() {
        button.setEnabled(true);
    }
}
