package com.yahoo.iris.sdk.events;

/**
 * Posted when a fragment of the app pauses.
 */
public class FragmentPausedEvent {
}
