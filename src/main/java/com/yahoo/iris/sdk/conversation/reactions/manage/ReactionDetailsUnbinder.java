/*
 * Close handler for the details query. It only clears the save button listener, which holds the
 * state of the closed query.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import com.yahoo.iris.lib.function.Action0;

final class ReactionDetailsUnbinder implements Action0 {
    private final ReactionDetailsDialog dialog;

    @Override
    public final void call() {
        dialog.binding.saveButton.setOnClickListener(null);
    }

    ReactionDetailsUnbinder(ReactionDetailsDialog dialog) {
        this.dialog = dialog;
    }
}
