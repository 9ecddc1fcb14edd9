/*
 * Click listener for the details dialog's remove button. It dismisses the details dialog, then
 * shows a RemoveReactionDialog through the details dialog's fragment manager, carrying the key
 * held in the state.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.yahoo.iris.lib.Key;

final class ShowRemoveDialogClickListener implements View.OnClickListener {
    private final ReactionDetailsDialog dialog;
    private final ReactionDetailsDialog.ReactionDetailsState state;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        FragmentManager fragmentManager = dialog.getFragmentManager();
        Key key = state.reactionKeyHolder.key;
        ReactionDetailsDialog.RemoveReactionDialog removeDialog = new ReactionDetailsDialog.RemoveReactionDialog();
        Bundle args = new Bundle();
        // The key is stored under ARG_REACTION because RemoveReactionDialog.onCreateDialog reads
        // it by that name.
        args.putParcelable(ReactionDetailsDialog.ARG_REACTION, key);
        removeDialog.setArguments(args);
        removeDialog.show(fragmentManager, "RemoveReactionsDialog");
    }

    ShowRemoveDialogClickListener(ReactionDetailsDialog dialog, ReactionDetailsDialog.ReactionDetailsState state) {
        this.dialog = dialog;
        this.state = state;
    }
}
