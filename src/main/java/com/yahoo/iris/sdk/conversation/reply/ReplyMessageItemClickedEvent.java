package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Key;

/** Bus event sent when a reply message item is clicked. */
public class ReplyMessageItemClickedEvent {
    public final Key itemKey;
    public final Key replyKey;

    public ReplyMessageItemClickedEvent(Key itemKey, Key replyKey) {
        this.itemKey = itemKey;
        this.replyKey = replyKey;
    }
}
