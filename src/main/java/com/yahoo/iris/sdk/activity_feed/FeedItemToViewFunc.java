/*
 * Maps a FeedItem to the row view model the updates adapter displays, choosing the model by the
 * item's type string. "mention" gets a MentionRowViewModel built with 0, "reply" one built with 1,
 * and any other type, including null, gets an UnsupportedRowViewModel. The numbers 0 and 1 are the
 * values ActivityFeedUpdatesAdapter.createHolder sends to ActivityFeedMentionRow.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.FeedItem;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;

final class FeedItemToViewFunc implements Func1<FeedItem, ActivityFeedRow.RowViewModel> {
    private final ActivityFeedUpdatesFragment.ActivityFeedUpdatesViewModel viewModel;
    private final ActivityComponent host;

    @Override
    public ActivityFeedRow.RowViewModel call(FeedItem feedItem) {
        FeedItem item = feedItem;
        // The activity is read from host on each call rather than being stored.
        IrisActivity parent = host.getActivity();
        String itemType = item.getType();
        if ("mention".equals(itemType)) {
            return new ActivityFeedMentionRow.MentionRowViewModel(parent, item, 0);
        } else if ("reply".equals(itemType)) {
            return new ActivityFeedMentionRow.MentionRowViewModel(parent, item, 1);
        } else {
            return new UnsupportedRow.UnsupportedRowViewModel();
        }
    }

    FeedItemToViewFunc(ActivityFeedUpdatesFragment.ActivityFeedUpdatesViewModel viewModel, ActivityComponent host) {
        this.viewModel = viewModel;
        this.host = host;
    }
}
