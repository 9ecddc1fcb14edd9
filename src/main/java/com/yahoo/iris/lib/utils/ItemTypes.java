package com.yahoo.iris.lib.utils;

import com.yahoo.iris.lib.Item;

/** Kinds of items as the conversation shows them. */
public final class ItemTypes {
    private ItemTypes() {
    }

    /** An item shown as one picture made from the item itself (a gif) rather than from its media list. */
    public static boolean isSingleFile(Item item) {
        // Same rule as ItemUtils.isSingleView, so both answer alike.
        return ItemUtils.isSingleView(item);
    }
}
