package com.yahoo.iris.sdk.home.events;

import com.yahoo.iris.lib.Key;

/**
 * An event that's triggered when a user requests to create a channel
 */
public class CreateChannelRequestedEvent {

    /**
     * The name of the channel.
     */
    public String channelName;

    /**
     * is the channel private or public
     */
    public boolean isPrivate;

    /**
     * The team that hosts the new channel.
     */
    public Key teamKey;

}
