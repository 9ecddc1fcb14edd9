/*
 * Gives the display name of the user who made a reaction. It falls back to an empty string when
 * either the reaction or its user is null, so the bound field never receives null.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.ItemReaction;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Func0;

final class ReactionUserNameFunc implements Func0 {
    private final ReactionRowHolder.ReactionRowViewModel viewModel;
    private final ItemReaction reaction;

    ReactionUserNameFunc(ReactionRowHolder.ReactionRowViewModel viewModel, ItemReaction item) {
        this.viewModel = viewModel;
        this.reaction = item;
    }

    @Override
    public Object call() {
        User user = reaction == null ? null : reaction.getUser();
        return user == null ? "" : user.getFullDisplayName();
    }
}
