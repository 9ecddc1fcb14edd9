package com.yahoo.iris.sdk.home.events;

import com.yahoo.iris.lib.Key;

/**
 * Fired when an user in the activity feed is clicked
 */
public class UserActivityFeedClickedEvent {

    /**
     * Constructor for UserActivityFeedClickedEvent
     * @param userKey The user associated with the event
     * @param teamKey The team associated with the event
     */
    public UserActivityFeedClickedEvent(Key userKey, Key teamKey) {
        // Both keys are stored as given, either may be null.
        this.userKey = userKey;
        this.teamKey = teamKey;
    }

    /**
     * The user key
     */
    public final Key userKey;

    /**
     * The team key
     */
    public final Key teamKey;
}
