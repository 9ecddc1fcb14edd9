package com.yahoo.iris.sdk;

/**
 * An event posted when airplane mode has been changed
 */
public class AirplaneModeChangedEvent {
    /**
     * True only when the broadcast was the airplane-mode action and its "state" extra was set.
     */
    public final boolean airplaneModeOn;

    public AirplaneModeChangedEvent(boolean airplaneModeOn) {
        this.airplaneModeOn = airplaneModeOn;
    }
}
