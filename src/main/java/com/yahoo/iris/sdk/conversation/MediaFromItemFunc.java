/*
 * Yields the item's first media unwrapped. ConversationItemViewModel uses it as the active-media
 * variable for items that are not single files.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

final class MediaFromItemFunc implements Func0 {

    private final Item item;
    MediaFromItemFunc(Item item) {
        this.item = item;
    }

    @Override
    public final Object call() {
        return item.getMedia().first();
    }
}
