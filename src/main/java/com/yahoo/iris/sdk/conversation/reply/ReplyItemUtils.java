/*
 * Static helpers that read an item's reference type. A null item or a missing reference counts as
 * having no type.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemReference;

public final class ReplyItemUtils {
    /**
     * Returns the type of the item's reference, or null if there is none.
     */
    public static String getItemType(Item item) {
        String type;
        if (item == null) {
            type = null;
        } else if (item.getItemReference() != null) {
            type = item.getItemReference().type;
        } else {
            type = null;
        }
        return type;
    }

    /**
     * Returns true only for the reference types reminder and reply. A null item or a null
     * reference returns false before the type is read.
     */
    public static boolean isReplyOrReminder(Item item) {
        if (item == null) {
            return false;
        }
        ItemReference itemReference = item.getItemReference();
        if (itemReference == null) {
            return false;
        }
        String type = itemReference.type;
        switch (type) {
            case "reminder":
            case "reply":
                return true;
            default:
                return false;
        }
    }
}
