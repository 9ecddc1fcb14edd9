/*
 * Builds the rich message text for an item from its message, its message tags and a tag function
 * taken from the holder's ActivityFeedUtils. A null item gives null.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.RichMessageText;
import com.yahoo.iris.lib.function.Func0;

final class MessageProvider implements Func0 {
    private final MessageDetailsHeaderItem.HeaderItemState holder;
    private final Item item;

    @Override
    public final Object call() {
        if (item == null) {
            return null;
        }
        // Reads the holder's Lazy ActivityFeedUtils, which HeaderItemState's constructor injects
        // before creating this provider.
        return new RichMessageText(item.getMessage(), item.getMessageTags(), holder.activityFeedUtils.get().createTagFunc());
    }

    MessageProvider(MessageDetailsHeaderItem.HeaderItemState headerItemState, Item item) {
        holder = headerItemState;
        this.item = item;
    }
}
