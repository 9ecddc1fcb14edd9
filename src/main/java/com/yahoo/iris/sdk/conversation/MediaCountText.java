/*
 * Returns the item's total media count as a decimal string, for example "4" for four media, so a
 * binding can show it directly as text.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

/**
 * Text for media item count
 */
final class MediaCountText implements Func0 {
    private final Item item;

    @Override
    public final Object call() {
        return Integer.toString(item.getTotalMediaCount());
    }

    MediaCountText(Item item) {
        this.item = item;
    }
}
