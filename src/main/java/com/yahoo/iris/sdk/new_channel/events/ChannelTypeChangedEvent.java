package com.yahoo.iris.sdk.new_channel.events;

/**
 * Posted when a new channel is switched between public and private.
 */
public class ChannelTypeChangedEvent {
    public final boolean isPrivate;

    public ChannelTypeChangedEvent(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }
}
