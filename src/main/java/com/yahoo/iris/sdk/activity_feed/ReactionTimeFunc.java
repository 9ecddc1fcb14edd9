/*
 * Formats when a reaction was created, for its row's timestamp field, using the live timestamp
 * formatter the view model hands in.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.ItemReaction;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.TimeStampHelper;

final class ReactionTimeFunc implements Func0 {
    private final ReactionRowHolder.ReactionRowViewModel viewModel;
    private final TimeStampHelper.LiveTimeStamp timeFormatter;
    private final ItemReaction reaction;

    ReactionTimeFunc(ReactionRowHolder.ReactionRowViewModel viewModel, TimeStampHelper.LiveTimeStamp t, ItemReaction item) {
        this.viewModel = viewModel;
        this.timeFormatter = t;
        this.reaction = item;
    }

    @Override
    public Object call() {
        // A reaction that could not be resolved shows an empty timestamp instead of reaching
        // getCreatedTime on null.
        if (reaction == null) {
            return "";
        }
        return timeFormatter.formatTimeStamp(reaction.getCreatedTime(), false);
    }
}
