package com.yahoo.iris.sdk.home.events;

import com.yahoo.iris.lib.Key;

/**
 * Event triggered when a channel is clicked on.
 */
public class ChannelClickedEvent {

    /**
     * Constructs a ChannelClickedEvent.
     */
    public ChannelClickedEvent(Key channelKey) {
        // The key is stored as given, with no null check.
        this.channelKey = channelKey;
    }

    /**
     * The selected channel key.
     */
    public final Key channelKey;
}
