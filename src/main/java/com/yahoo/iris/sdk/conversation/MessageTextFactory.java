/*
 * Produces the rich text for a message by pairing the raw message and its tags with a
 * MentionSpanFactory, so mentions render as colored, clickable spans. MessageViewModel binds the
 * result into messageText. A new factory is made on each call, so the mention colors follow the
 * item's blast state at that time.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.RichMessageText;
import com.yahoo.iris.lib.TextTag;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;

final class MessageTextFactory implements Func0 {

    private final MessageViewModel messageViewModel;
    private final Item item;
    private final IrisActivity appComponent;

    @Override
    public final Object call() {
        String message = item.getMessage();
        TextTag[] tags = item.getMessageTags();
        messageViewModel.itemHelperProvider.get();
        // Whether the item has blasts picks the mention colors.
        boolean hasBlasts = ConversationItemHelper.hasBlasts(item);
        MentionSpanFactory mentionSpanFactory = new MentionSpanFactory(messageViewModel,
                                                                       appComponent,
                                                                       hasBlasts);
        // Message and tags are passed as read from the item; neither is checked here for null or
        // empty.
        return new RichMessageText(message, tags, mentionSpanFactory);
    }

    MessageTextFactory(MessageViewModel messageViewModel,
            Item item,
            IrisActivity appComponent) {
        this.messageViewModel = messageViewModel;
        this.item = item;
        this.appComponent = appComponent;
    }
}
