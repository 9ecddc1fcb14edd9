/*
 * Flips the shared selection: it clears the selection to null if this model is already selected,
 * and otherwise makes this model the selection.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.function.Action0;

final class ToggleSelectionAction implements Action0 {
    private final ReactionPickerItem.ReactionItemViewModel viewModel;

    @Override
    public final void call() {
        // Uses an identity check, so tapping an unselected tile twice first selects it and then
        // clears it.
        viewModel.selection.setValue(viewModel.selection.get() == viewModel ? null : viewModel);
    }

    ToggleSelectionAction(ReactionPickerItem.ReactionItemViewModel reactionItemViewModel) {
        this.viewModel = reactionItemViewModel;
    }
}
