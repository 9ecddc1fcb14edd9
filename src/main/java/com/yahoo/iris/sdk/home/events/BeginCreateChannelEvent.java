package com.yahoo.iris.sdk.home.events;

import com.yahoo.iris.lib.Key;

/**
 * Begin creating a channel.
 */
public class BeginCreateChannelEvent {
    /**
     * The name and team are fixed once the event is built.
     */
    public final String channelName;
    public final Key teamKey;
    /**
     * Constructor for BeginCreateChannelEvent
     * @param channelName the name of the channel
     * @param teamKey The team to create the channel under
     */
    public BeginCreateChannelEvent(String channelName, Key teamKey) {
        this.channelName = channelName;
        this.teamKey = teamKey;
    }

}
