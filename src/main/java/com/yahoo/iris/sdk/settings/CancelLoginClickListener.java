/*
 * Handles the cancel button of the privacy login dialog: it sets loginCancelled, so a late success
 * opens no tab, then dismisses the dialog.
 */
package com.yahoo.iris.sdk.settings;

import android.content.DialogInterface;

final class CancelLoginClickListener implements DialogInterface.OnClickListener {

    private final PrivacyLoginDialog dialog;

    CancelLoginClickListener(PrivacyLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.loginCancelled = true;
        this.dialog.dismiss();
    }
}
