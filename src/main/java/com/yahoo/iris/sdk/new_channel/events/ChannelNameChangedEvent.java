package com.yahoo.iris.sdk.new_channel.events;

/**
 * Posted when the name typed for a new channel changes, so the screen can refresh its options
 * menu.
 */
public class ChannelNameChangedEvent {
}
