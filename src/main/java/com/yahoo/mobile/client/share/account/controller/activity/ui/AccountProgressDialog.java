/*
 * Gives callers one static entry that builds, configures and shows the progress dialog, and
 * returns it so the caller can dismiss it when the switch finishes. The private constructor forces
 * that path and fixes the dialog theme.
 */
package com.yahoo.mobile.client.share.account.controller.activity.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.yahoo.mobile.client.android.libs.account.R;

/**
 * Shows progress indicator when switching accounts.
 */
public final class AccountProgressDialog extends Dialog {

    /**
     * Builds a non-cancelable, untitled dialog and shows it before returning. requestWindowFeature
     * must come before setContentView, or Android throws.
     */
    public static AccountProgressDialog show(Context context) {
        final AccountProgressDialog dialog = new AccountProgressDialog(context);

        // Not cancelable, so the back button cannot close it, and only the caller's dismiss ends
        // it.
        dialog.setCancelable(false);
        dialog.setOnCancelListener(null);
        dialog.setTitle(null);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.account_progress_dialog);

        dialog.show();
        return dialog;
    }

    private AccountProgressDialog(Context context) {
        super(context, R.style.Theme_Account_Dialog);
    }
}
