/*
 * Computes an item's indicator visibility through the view model's activity feed utilities each
 * time it is called.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

/**
 * Indicator visibility for the item, an int bound through bindInt.
 */
final class IndicatorVisibilityFunc implements Func0 {
    /**
     * The view model is kept so its lazy activityFeedUtils is resolved when call runs, not at
     * construction.
     */
    private final ActivityFeedItemHolder.ActivityFeedItemViewModel viewModel;
    private final Item item;

    IndicatorVisibilityFunc(ActivityFeedItemHolder.ActivityFeedItemViewModel viewModel, Item i) {
        this.viewModel = viewModel;
        this.item = i;
    }

    @Override
    public Object call() {
        return this.viewModel.activityFeedUtils.get().getIndicatorVisibility(item);
    }
}
