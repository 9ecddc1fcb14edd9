/*
 * Turns a feed item's action count into display text; a feed item with three actions yields "3".
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.FeedItem;
import com.yahoo.iris.lib.function.Func0;

final class FeedItemCountFunc implements Func0 {
    private final FeedItem feedItem;

    FeedItemCountFunc(FeedItem item) {
        this.feedItem = item;
    }

    @Override
    public Object call() {
        return String.valueOf(feedItem.getActions().length);
    }
}
