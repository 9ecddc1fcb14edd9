/*
 * Click listener bound to one dialog fragment: any click on a view it is set on dismisses that
 * dialog, and the clicked view is never examined.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import android.support.v4.app.DialogFragment;
import android.view.View;

/**
 * Closes the dialog without doing anything else.
 */
final class DismissClickListener implements View.OnClickListener {
    private final DialogFragment dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    DismissClickListener(DialogFragment dialog) {
        this.dialog = dialog;
    }
}
