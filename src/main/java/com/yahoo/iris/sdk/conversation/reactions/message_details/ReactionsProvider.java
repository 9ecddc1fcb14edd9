/*
 * Produces the header's reactions by having the holder's lazily injected ActivityFeedItemBuilder
 * build a feed item from the item. The item, even a null one, is passed as is.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

final class ReactionsProvider implements Func0 {
    private final MessageDetailsHeaderItem.HeaderItemState holder;
    private final Item item;

    @Override
    public final Object call() {
        return holder.reactionsPresenter.get().buildFeedItem(item);
    }

    ReactionsProvider(MessageDetailsHeaderItem.HeaderItemState headerItemState, Item item) {
        holder = headerItemState;
        this.item = item;
    }
}
