/*
 * Resolves the item a reply points at. On each call it walks from the reply item to its item
 * reference and then to the source key. It returns null if any link is missing or the key's string
 * form is empty, and otherwise looks the item up by that key.
 */
package com.yahoo.iris.sdk.conversation.reply;

import android.text.TextUtils;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemReference;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func0;

final class SourceItemFunc implements Func0<Item> {
    private final ReplyViewModel owner;
    private final Item item;

    @Override
    public final Item call() {
        ItemReference itemReference = item != null ? item.getItemReference() : null;
        Key sourceItemKey = itemReference != null ? itemReference.sourceItemKey : null;
        return sourceItemKey != null && !TextUtils.isEmpty(sourceItemKey.toString()) ? Item.get(sourceItemKey) : null;
    }

    SourceItemFunc(ReplyViewModel owner, Item item) {
        this.owner = owner;
        this.item = item;
    }
}
