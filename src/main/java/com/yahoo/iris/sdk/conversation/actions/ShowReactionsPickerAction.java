package com.yahoo.iris.sdk.conversation.actions;

import com.yahoo.iris.sdk.conversation.reactions.picker.ShowReactionsPickerEvent;
import com.yahoo.iris.sdk.utils.functions.action.Action;

/**
 * Posts the reaction picker event on the dialog's bus; the dialog then closes through
 * LinkPreviewActionClickListener.
 */
final class ShowReactionsPickerAction implements Action {
    private final LinkPreviewActionsDialog dialog;
    private final ActionsModel model;

    @Override
    public final void call() {
        // The bus is fetched at click time, so the dialog must have been injected by then.
        dialog.eventBus.get().post(new ShowReactionsPickerEvent(model));
    }

    ShowReactionsPickerAction(LinkPreviewActionsDialog dialog, ActionsModel model) {
        this.dialog = dialog;
        this.model = model;
    }
}
