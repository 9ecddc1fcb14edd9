/*
 * Click handler for the save action in a reaction details dialog: it posts a
 * SaveMediaRequestedEvent carrying the state's reaction key holder on the dialog's event bus, then
 * dismisses the dialog.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import android.view.View;

import com.yahoo.iris.sdk.events.SaveMediaRequestedEvent;

final class SaveMediaClickListener implements View.OnClickListener {
    private final ReactionDetailsDialog dialog;
    private final ReactionDetailsDialog.ReactionDetailsState state;

    @Override
    public final void onClick(View view) {
        // The bus is fetched from the dialog's provider on each click, not when the listener is
        // built.
        dialog.eventBusProvider.get().post(new SaveMediaRequestedEvent(state.reactionKeyHolder));
        dialog.dismiss();
    }

    SaveMediaClickListener(ReactionDetailsDialog reactionDetailsDialog, ReactionDetailsDialog.ReactionDetailsState reactionDetailsState) {
        this.dialog = reactionDetailsDialog;
        this.state = reactionDetailsState;
    }
}
