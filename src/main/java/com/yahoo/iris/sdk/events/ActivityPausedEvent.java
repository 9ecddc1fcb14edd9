package com.yahoo.iris.sdk.events;

/**
 * Posted when an activity of the app pauses.
 */
public class ActivityPausedEvent {
}
