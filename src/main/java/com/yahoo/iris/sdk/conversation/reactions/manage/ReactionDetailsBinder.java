/*
 * Model handler for the details dialog's query. Once a ReactionDetailsState is built, it binds the
 * state's four variables to the reaction icon, the save button visibility, the creator avatar and
 * the creator name. It then wires both buttons and tints their icons.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.function.Action2;

final class ReactionDetailsBinder implements Action2 {
    private final ReactionDetailsDialog dialog;

    @Override
    public final void call(Object o, Object o1) {
        ModelQuery modelQuery = (ModelQuery) o;
        ReactionDetailsDialog.ReactionDetailsState detailsState = (ReactionDetailsDialog.ReactionDetailsState) o1;
        modelQuery.bindVariable(detailsState.iconState, IrisViewBinder.create(dialog.binding.reactionIcon), true);
        modelQuery.bindVariable(detailsState.saveVisibilityState, new VisibilityBinder(dialog), true);
        modelQuery.bindVariable(detailsState.createdByAvatarState, IrisViewSetter.create(dialog.binding.createdByIcon), true);
        modelQuery.bindVariable(detailsState.createdByNameState, TextBinder.create(dialog.binding.createdByText), true);
        // Both button listeners take this state, so they act on the reaction the query loaded.
        // ReactionDetailsUnbinder clears the save listener when the query closes.
        dialog.binding.saveButton.setOnClickListener(new SaveMediaClickListener(dialog, detailsState));
        dialog.tintIcon(dialog.binding.saveButton);
        dialog.binding.removeButton.setOnClickListener(new ShowRemoveDialogClickListener(dialog, detailsState));
        dialog.tintIcon(dialog.binding.removeButton);
    }

    ReactionDetailsBinder(ReactionDetailsDialog dialog) {
        this.dialog = dialog;
    }
}
