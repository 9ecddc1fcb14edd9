/*
 * Produces the IrisViewState for a custom reaction's picture, a square of the given size loaded
 * through the view model's photo loader.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.lib.ItemReaction;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.widget.IrisView;

final class CustomReactionImageFunc implements Func0 {
    private final ReactionRowViewHolder.ReactionRowViewModel viewModel;
    private final int size;
    private final ItemReaction reaction;

    CustomReactionImageFunc(ReactionRowViewHolder.ReactionRowViewModel reactionRowViewModel, int size, ItemReaction itemReaction) {
        this.viewModel = reactionRowViewModel;
        this.size = size;
        this.reaction = itemReaction;
    }

    @Override
    public final Object call() {
        // Width and height are both size, so size 48 yields a 48 by 48 target; photoLoader is
        // resolved here, so the view model must already be injected.
        IrisView.IrisViewState.IrisViewDataBuilder builder = new IrisView.IrisViewState.IrisViewDataBuilder(viewModel.photoLoader.get()).setTargetSize(size, size);
        builder.media = reaction.getCustomReaction().getPicture();
        return builder.build();
    }
}
