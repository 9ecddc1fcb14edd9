/*
 * Supplies a feed row's title on demand by asking the view model's lazily resolved
 * ActivityFeedUtils to derive it from the captured item, which may be null.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

final class ActivityFeedTitleFunc implements Func0 {
    private final ActivityFeedItemHolder.ActivityFeedItemViewModel viewModel;
    private final Item item;

    ActivityFeedTitleFunc(ActivityFeedItemHolder.ActivityFeedItemViewModel viewModel, Item i) {
        this.viewModel = viewModel;
        this.item = i;
    }

    @Override
    public Object call() {
        return this.viewModel.activityFeedUtils.get().getActivityFeedTitle(item);
    }
}
