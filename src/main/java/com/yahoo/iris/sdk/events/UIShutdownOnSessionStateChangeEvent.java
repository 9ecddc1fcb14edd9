package com.yahoo.iris.sdk.events;

/**
 * Posted when the session's state requires the UI to shut down.
 */
public class UIShutdownOnSessionStateChangeEvent {
}
