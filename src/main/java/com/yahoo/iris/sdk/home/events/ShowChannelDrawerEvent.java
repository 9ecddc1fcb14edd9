package com.yahoo.iris.sdk.home.events;

/**
 * Fired to open/show the channel drawer
 */
public class ShowChannelDrawerEvent {
}
