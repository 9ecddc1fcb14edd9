/*
 * Computes a view visibility value for the save-media rows from whether the reaction has a
 * picture, using ToastUtils to turn the boolean into a visibility constant.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import com.yahoo.iris.lib.CustomReaction;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * Visibility of the save-media rows: shown only while the reaction has a picture to save.
 */
final class SaveMediaVisibilityFunc implements Func0<Integer> {
    private final ReactionDetailsDialog.ReactionDetailsState state;
    private final CustomReaction reaction;

    SaveMediaVisibilityFunc(ReactionDetailsDialog.ReactionDetailsState state, CustomReaction reaction) {
        this.state = state;
        this.reaction = reaction;
    }

    @Override
    public final Integer call() {
        // The provider is touched for its side effect only; visibilityFromBoolean is static.
        state.toastUtilsProvider.get();
        // A null reaction gives the same value as a reaction whose picture is null.
        return ToastUtils.visibilityFromBoolean(reaction != null && reaction.getPicture() != null);
    }
}
