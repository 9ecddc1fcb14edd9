package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Key;

/**
 * Event carrying the key and adapter position of a conversation item whose media was tapped.
 */
public class ConversationItemMediaTappedEvent {
    public final Key key;
    public final int position;

    public ConversationItemMediaTappedEvent(Key key, int position) {
        this.key = key;
        this.position = position;
    }
}
