/*
 * Close-button click handler: it cancels the fragment's dialog through cancelPendingTask, when a
 * dialog exists, and ignores the clicked view.
 */
package com.yahoo.iris.sdk.home.invite.sharesheet;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    private final TeamInviteShareSheetFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.cancelPendingTask();
    }

    DismissClickListener(TeamInviteShareSheetFragment fragment) {
        this.fragment = fragment;
    }
}
