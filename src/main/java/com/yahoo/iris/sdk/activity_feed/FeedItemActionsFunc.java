/*
 * Builds the reaction row view models for a feed item's actions and installs them as the view
 * model's reactions. On each call, the old reactions list is closed and removed from the view
 * model before the new list is created and added, so the view model holds only the latest list. An
 * empty action array yields an empty list, which still replaces the old one.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.FeedItem;
import com.yahoo.iris.lib.FeedItemAction;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.ScopedList;

import java.util.ArrayList;
import java.util.List;

final class FeedItemActionsFunc implements Func0<ScopedList<ReactionRowHolder.ReactionRowViewModel>> {
    private final ActivityFeedItemHolder.ActivityFeedItemViewModel viewModel;
    private final IrisActivity parent;
    private final FeedItem item;

    @Override
    public ScopedList<ReactionRowHolder.ReactionRowViewModel> call() {
        FeedItemAction[] actions = item.getActions();
        List<ReactionRowHolder.ReactionRowViewModel> res = new ArrayList<>();
        // One row model is made per action, in array order, and each is tagged with the view
        // model's itemKey.
        for (FeedItemAction a : actions) {
            res.add(new ReactionRowHolder.ReactionRowViewModel(parent, a, viewModel.itemKey));
        }

        // Closing and removing the old list before assigning the new one releases the old rows and
        // keeps the view model from holding two lists.
        viewModel.reactions.close();
        viewModel.remove(viewModel.reactions);
        viewModel.reactions = new ScopedList<>(res);
        viewModel.add(viewModel.reactions, false);
        return viewModel.reactions;
    }

    FeedItemActionsFunc(ActivityFeedItemHolder.ActivityFeedItemViewModel viewModel, IrisActivity parent, FeedItem item) {
        this.viewModel = viewModel;
        this.parent = parent;
        this.item = item;
    }
}
