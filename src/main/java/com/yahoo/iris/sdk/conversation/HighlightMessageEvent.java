/*
 * Event carrying the key of the message to highlight.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Key;

public class HighlightMessageEvent {
    public final Key key;
    public HighlightMessageEvent(Key key) {
        this.key = key;
    }
}
