package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Key;

/**
 * Event carrying the key and media kind code of a conversation item whose media was tapped.
 */
public class ConversationItemMediaTappedEvent {
    public final Key key;
    public final int mediaKind;

    public ConversationItemMediaTappedEvent(Key key, int mediaKind) {
        this.key = key;
        this.mediaKind = mediaKind;
    }
}
