/*
 * Click listener for the details dialog's close icon; it only dismisses the ReactionDetailsDialog
 * it was built with.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import android.view.View;

final class DetailsCloseClickListener implements View.OnClickListener {
    private final ReactionDetailsDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    DetailsCloseClickListener(ReactionDetailsDialog dialog) {
        this.dialog = dialog;
    }
}
