/*
 * On each click, posts a new ShowLinkPreviewActionsEvent carrying the same actions model on the
 * view model's lazily fetched event bus. The listener shows nothing itself; it only posts the
 * event.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.View;

import com.yahoo.iris.sdk.conversation.actions.LinkPreviewActionsDialog;
import com.yahoo.iris.sdk.conversation.actions.ShowLinkPreviewActionsEvent;

final class ShowActionsClickListener implements View.OnClickListener {

    private final LinkPreviewViewModel viewModel;
    private final LinkPreviewActionsDialog.LinkPreviewActionsModel action;

    ShowActionsClickListener(LinkPreviewViewModel viewModel,
                             LinkPreviewActionsDialog.LinkPreviewActionsModel action) {
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        viewModel.eventBus.get().post(new ShowLinkPreviewActionsEvent(action));
    }
}
