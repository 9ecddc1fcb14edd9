package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

/**
 * Builds the feed item for the given item through the view model's itemBuilder, creating that
 * builder on first use.
 */
final class ItemLookupFunc implements Func0 {
    private final ActivityFeedItemHolder.ActivityFeedItemViewModel viewModel;
    private final Item item;
    @Override
    public Object call() {
        return viewModel.itemBuilder.get().buildFeedItem(item);
    }

    ItemLookupFunc(ActivityFeedItemHolder.ActivityFeedItemViewModel viewModel, Item item) {
        this.viewModel = viewModel;
        this.item = item;
    }
}
