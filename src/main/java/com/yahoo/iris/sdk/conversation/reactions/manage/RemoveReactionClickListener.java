/*
 * Click handler for the removal confirmation, holding the confirmation dialog whose eventBus and
 * reactionKey ShowRemoveDialogClickListener filled in before showing it.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import android.view.View;

/**
 * Confirms the removal: posts the reaction's key and closes the confirmation.
 */
final class RemoveReactionClickListener implements View.OnClickListener {
    private final ReactionDetailsDialog.RemoveReactionDialog dialog;

    @Override
    public final void onClick(View view) {
        // The key is posted as stored, with no null check, before the dialog is dismissed.
        dialog.eventBus.post(new RemoveCustomReactionEvent(dialog.reactionKey));
        dialog.dismiss();
    }

    RemoveReactionClickListener(ReactionDetailsDialog.RemoveReactionDialog dialog) {
        this.dialog = dialog;
    }
}
