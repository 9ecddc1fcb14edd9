package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.function.Action1;

/**
 * When the newest message is the user's own, everything before it counts as read: the list is
 * scrolled to its end, which records the new last read position.
 */
final class SetReadStateAction implements Action1<ConversationFragment.ItemInfo> {
    private final ConversationFragment conversation;

    SetReadStateAction(ConversationFragment conversation) {
        this.conversation = conversation;
    }

    @Override
    public final void call(ConversationFragment.ItemInfo info) {
        // Null info and messages from others leave the read state alone.
        if (info != null && info.isMe) {
            conversation.observeLastRead();
        }
    }
}
