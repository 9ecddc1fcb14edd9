/*
 * Supplies a feed row's message text on demand: each call asks the view model's lazily resolved
 * ActivityFeedUtils to build it from the captured item, which may be null.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

final class ActivityFeedDescriptionFunc implements Func0 {
    private final ActivityFeedItemHolder.ActivityFeedItemViewModel viewModel;
    private final Item item;

    ActivityFeedDescriptionFunc(ActivityFeedItemHolder.ActivityFeedItemViewModel viewModel, Item i) {
        this.viewModel = viewModel;
        this.item = i;
    }

    @Override
    public Object call() {
        return viewModel.activityFeedUtils.get().createMessageText(item);
    }
}
