/*
 * Returns the item's posted item key, or null when the item itself is null.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

final class PostedItemKeyFunc implements Func0 {
    private final Item item;

    PostedItemKeyFunc(Item item) {
        this.item = item;
    }

    @Override
    public final Object call() {
        if (item != null) {
            return item.getPostedItemKey();
        }
        return null;
    }
}
