/*
 * Tap handler for selectable tiles. It toggles whether this tile's view model is the shared
 * selection, going through ReactionPickerItem.toggleSelection.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.view.View;

final class ToggleReactionClickListener implements View.OnClickListener {
    private final ReactionPickerItem.ReactionItemViewModel viewModel;

    ToggleReactionClickListener(ReactionPickerItem.ReactionItemViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        ReactionPickerItem.toggleSelection(viewModel);
    }
}
