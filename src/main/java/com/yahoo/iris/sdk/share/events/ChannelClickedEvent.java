package com.yahoo.iris.sdk.share.events;

import com.yahoo.iris.lib.Key;

/**
 * Posted when a conversation is chosen as the target of a share.
 */
public class ChannelClickedEvent {
    /** The chosen conversation. */
    public final Key key;

    /**
     * The key is stored as given; null is not checked here.
     */
    public ChannelClickedEvent(Key key) {
        this.key = key;
    }
}
