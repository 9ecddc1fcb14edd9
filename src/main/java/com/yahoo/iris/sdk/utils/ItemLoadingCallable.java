/*
 * Captures a builder and an item so that buildMediaView(null, item) runs only when call is
 * invoked, not when the callable is created.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.sdk.utils.functions.function.Function0;

final class ItemLoadingCallable implements Function0 {
    private final ActivityFeedItemBuilder target;
    private final Item item;

    @Override
    public final Object call() {
        return this.target.buildMediaView(null, this.item);
    }

    ItemLoadingCallable(ActivityFeedItemBuilder activityFeedItemBuilder, Item item) {
        this.target = activityFeedItemBuilder;
        this.item = item;
    }
}
