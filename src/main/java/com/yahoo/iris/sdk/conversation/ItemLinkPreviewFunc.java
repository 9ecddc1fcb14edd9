/*
 * Picks the link preview to show for an item: the first entry of its link preview array, or null
 * when the array is null or empty. Later entries are ignored.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.LinkPreview;
import com.yahoo.iris.lib.function.Func0;

final class ItemLinkPreviewFunc implements Func0<LinkPreview> {

    private final Item item;

    ItemLinkPreviewFunc(Item item) {
        this.item = item;
    }

    @Override
    public final LinkPreview call() {
        return item.getLinkPreviews() == null || item.getLinkPreviews().length <= 0
                ? null
                : item.getLinkPreviews()[0];
    }
}
