/*
 * Click handler for a tile's send button. It sends the bound reaction through the holder and,
 * unlike SendReactionClickListener, logs no analytics tap.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.view.View;

final class SelectReactionClickListener implements View.OnClickListener {
    private final ReactionPickerItem.ReactionItemViewModel viewModel;
    private final ReactionPickerItem item;

    SelectReactionClickListener(ReactionPickerItem item, ReactionPickerItem.ReactionItemViewModel viewModel) {
        this.item = item;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        item.sendReaction(viewModel);
    }
}
