/*
 * Handles a click on one action row of the link preview actions dialog. It calls that row's
 * Action, then dismisses the dialog.
 */
package com.yahoo.iris.sdk.conversation.actions;

import android.view.View;

import com.yahoo.iris.sdk.utils.functions.action.Action;

/**
 * Runs the row's action, then dismisses the dialog, so each row fires at most once per showing.
 */
final class LinkPreviewActionClickListener implements View.OnClickListener {
    private final LinkPreviewActionsDialog dialog;
    /**
     * The action takes no arguments, so anything it needs must be captured when the listener is
     * built.
     */
    private final Action action;

    @Override
    public final void onClick(View v) {
        // The action runs before dismissal so it still sees an attached dialog.
        action.call();
        dialog.dismiss();
    }

    LinkPreviewActionClickListener(LinkPreviewActionsDialog dialog, Action action) {
        this.dialog = dialog;
        this.action = action;
    }
}
