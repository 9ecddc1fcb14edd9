/*
 * Returns the captured item's key on each call, or null when the item was null. The item is fixed
 * at construction and never changes.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func0;

/**
 * Supplies the key of the reply item, or null when there is no item.
 */
final class ReplyItemKeyFunc implements Func0<Key> {
    private final Item item;

    @Override
    public final Key call() {
        return (item != null) ? item.getKey() : null;
    }

    ReplyItemKeyFunc(Item item) {
        this.item = item;
    }
}
