/*
 * Action0 that disables the wrapped button; BlockButtonClickListener passes it as the block
 * dialog's success callback.
 */
package com.yahoo.iris.sdk.utils;

import android.widget.Button;

import com.yahoo.iris.lib.function.Action0;

final class DisableButtonAction implements Action0 {
    private final Button button;

    DisableButtonAction(Button button) {
        this.button = button;
    }

    @Override
    public void call() {
        button.setEnabled(false);
    }
}
