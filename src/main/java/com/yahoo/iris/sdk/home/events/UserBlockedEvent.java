package com.yahoo.iris.sdk.home.events;

/**
 * The user has been blocked.
 */
public class UserBlockedEvent {
}
