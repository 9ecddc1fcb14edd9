/*
 * Listener for the unsend dialog's cancel button. It only dismisses the dialog and runs no
 * ActionItem.
 */
package com.yahoo.iris.sdk.conversation.actions;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private final ActionsFragment.UnsendDialogFragment dialog;

    DismissClickListener(ActionsFragment.UnsendDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
