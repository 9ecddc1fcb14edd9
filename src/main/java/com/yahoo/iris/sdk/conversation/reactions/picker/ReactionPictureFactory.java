/*
 * Builds the IrisView state for a reaction picture. The state has a square target size of size by
 * size, uses the reaction's picture as its media, and loads through the supplied PhotoLoader.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.CustomReaction;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.widget.IrisView;

final class ReactionPictureFactory implements Func0 {
    private final int size;
    private final CustomReaction reaction;
    private final PhotoLoader photoLoader;

    @Override
    public final Object call() {
        // Every call creates a fresh builder, so each computation yields a new state object.
        IrisView.IrisViewState.IrisViewDataBuilder builder = new IrisView.IrisViewState.IrisViewDataBuilder(this.photoLoader).setTargetSize(size, size);
        builder.media = this.reaction.getPicture();
        return builder.build();
    }

    ReactionPictureFactory(PhotoLoader photoLoader, int size, CustomReaction reaction) {
        this.photoLoader = photoLoader;
        this.size = size;
        this.reaction = reaction;
    }
}
