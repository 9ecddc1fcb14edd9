package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

/**
 * Assumes the item has at least one media entry; it returns the first one.
 */
final class ItemMediaGetter implements Func0 {

    private final Item item;

    ItemMediaGetter(Item item) {
        this.item = item;
    }

    @Override
    public final Object call() {
        return item.getMedia().first();
    }
}
