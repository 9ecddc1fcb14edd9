/*
 * Dialog button listener. It runs the item's callback with the dialog's CommonActions, stores the
 * returned ActionRunner in pendingResult for closing in onDestroy, then dismisses the dialog.
 */
package com.yahoo.iris.sdk.conversation.actions;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    private final ActionsFragment.UnsendDialogFragment dialog;
    private final ActionsFragment.ActionItem item;

    ConfirmClickListener(ActionsFragment.UnsendDialogFragment dialog, ActionsFragment.ActionItem item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        dialog.pendingResult = item.callback.call(dialog.itemsProvider);
        dialog.dismiss();
    }
}
