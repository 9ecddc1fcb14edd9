package com.yahoo.iris.lib.utils;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.LinkPreview;

/**
 * Questions about an item's kind that several screens ask.
 */
public final class ItemUtils {
    private ItemUtils() {
    }

    /** A message someone posted, as opposed to a change of the group (member joined, renamed...). */
    public static boolean isPostType(String type) {
        // A null type is not a post.
        return "post".equals(type);
    }

    /** An item of subtype gif; its picture is the item itself. */
    public static boolean isGif(Item item) {
        // A null item is false.
        return item != null && "gif".equals(item.getSubtype());
    }

    /** An item shown as one view made from the item itself rather than from its media list. */
    public static boolean isSingleView(Item item) {
        return isGif(item);
    }

    /** An item that carries link previews besides its text. */
    public static boolean hasAttachments(Item item) {
        // Here the item must be non-null, unlike in isGif; null or empty previews count as none.
        final LinkPreview[] previews = item.getLinkPreviews();
        return previews != null && previews.length > 0;
    }
}
