package com.yahoo.iris.lib.utils;

import com.yahoo.iris.lib.Item;

/** Kinds of items as the conversation shows them. */
public final class ItemTypes {
    private ItemTypes() {
    }

    /** An item that carries exactly one medium, and that one a file. */
    public static boolean isSingleFile(Item item) {
        return item.getTotalMediaCount() == 1 && "file".equals(item.getMediaKind());
    }
}
