/*
 * Produces the view state for a custom reaction's picture by taking a builder from the photo
 * loader in the shared details state and fixing a square target size. The size comes from the
 * caller and is not checked here.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import com.yahoo.iris.lib.CustomReaction;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.widget.IrisView;

/**
 * The custom reaction's picture, sized to the given width on both sides.
 */
final class CustomReactionImageFunc implements Func0<IrisView.IrisViewState> {
    private final ReactionDetailsDialog.ReactionDetailsState state;
    private final CustomReaction reaction;
    private final int size;

    CustomReactionImageFunc(ReactionDetailsDialog.ReactionDetailsState state, CustomReaction reaction, int size) {
        this.state = state;
        this.reaction = reaction;
        this.size = size;
    }

    @Override
    public final IrisView.IrisViewState call() {
        IrisView.IrisViewState.IrisViewDataBuilder builder =
                new IrisView.IrisViewState.IrisViewDataBuilder(state.photoLoaderProvider.get());
        // A null reaction leaves media null, and no placeholder is set here.
        builder.media = reaction != null ? reaction.getPicture() : null;
        return builder.setTargetSize(size, size).build();
    }
}
