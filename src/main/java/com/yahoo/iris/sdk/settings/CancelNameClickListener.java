/*
 * Click handler for the name dialog's clear button; it dismisses the dialog and sends none of the
 * entered names.
 */
package com.yahoo.iris.sdk.settings;

import android.view.View;

final class CancelNameClickListener implements View.OnClickListener {

    private final EditUserNameDialog dialog;

    CancelNameClickListener(EditUserNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
