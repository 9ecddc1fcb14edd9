/*
 * Dismisses the fragment's dialog on any button press, then passes the pressed button's which
 * value to the fragment's buttonListener when one is set.
 */
package com.yahoo.iris.sdk.utils.dialogs;

import android.content.DialogInterface;

final class AlertDialogClickListener implements DialogInterface.OnClickListener {
    private final AlertDialogFragment dialog;

    AlertDialogClickListener(AlertDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AlertDialogFragment frag = this.dialog;
        dialog.dismiss();
        if (frag.buttonListener != null) {
            frag.buttonListener.onButtonClick(which);
        }
    }
}
