/*
 * Produces the subtitle label for a feed row: each call returns ActivityFeedUtils' static group
 * name for the captured item, which the view model passes in and which may be null.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ActivityFeedUtils;

final class ActivityFeedGroupLabelFunc implements Func0 {
    private final ActivityFeedItemHolder.ActivityFeedItemViewModel viewModel;
    private final Item item;

    ActivityFeedGroupLabelFunc(ActivityFeedItemHolder.ActivityFeedItemViewModel viewModel, Item i) {
        this.viewModel = viewModel;
        this.item = i;
    }

    @Override
    public Object call() {
        this.viewModel.activityFeedUtils.get();
        return ActivityFeedUtils.getGroupName(item);
    }
}
