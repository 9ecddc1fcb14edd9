package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * Returns a visibility value that is visible only for a non-null item whose message is not empty.
 */
final class HasMessageFunc implements Func0<Integer> {
    private final ActivityFeedItemHolder.ActivityFeedItemViewModel viewModel;
    private final Item item;


    @Override
    public Integer call() {
        // Reading toastUtils makes sure the lazy ToastUtils exists; the returned value is not used.
        viewModel.toastUtils.get();
        return ToastUtils.visibilityFromBoolean(item != null && !item.getMessage().isEmpty());
    }

    HasMessageFunc(ActivityFeedItemHolder.ActivityFeedItemViewModel viewModel, Item item) {
        this.viewModel = viewModel;
        this.item = item;
    }
}
