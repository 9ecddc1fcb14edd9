/*
 * Click handler on the details dialog that replaces it with a RemoveReactionDialog. It takes the
 * toast utility and event bus from the dialog's lazy providers and the key from the shared details
 * state. It copies them into the new dialog's fields and shows it under the tag
 * "RemoveReactionsDialog". RemoveReactionClickListener later reads the bus and key from those
 * fields.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

/**
 * Dismisses the details dialog and then shows the remove confirmation with the same key, sharing
 * the fragment manager.
 */
final class ShowRemoveDialogClickListener implements View.OnClickListener {
    private final ReactionDetailsDialog dialog;
    private final ReactionDetailsDialog.ReactionDetailsState state;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // The manager is read after dismissal; the confirmation is still shown through it.
        FragmentManager fragmentManager = dialog.getFragmentManager();
        ToastUtils toastUtils = dialog.toastUtilsProvider.get();
        EventBus2 eventBus = dialog.eventBusProvider.get();
        // The key is read at click time, not when the listener is built.
        Key key = state.reactionKeyHolder.key;
        ReactionDetailsDialog.RemoveReactionDialog removeDialog = new ReactionDetailsDialog.RemoveReactionDialog();
        // These fields must be set before show, because the confirmation's click listener reads
        // eventBus and reactionKey.
        removeDialog.toastUtils = toastUtils;
        removeDialog.eventBus = eventBus;
        removeDialog.reactionKey = key;
        removeDialog.show(fragmentManager, "RemoveReactionsDialog");
    }

    ShowRemoveDialogClickListener(ReactionDetailsDialog dialog, ReactionDetailsDialog.ReactionDetailsState state) {
        this.dialog = dialog;
        this.state = state;
    }
}
