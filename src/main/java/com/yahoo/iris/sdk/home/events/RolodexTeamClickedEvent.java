package com.yahoo.iris.sdk.home.events;

import com.yahoo.iris.lib.Key;

/**
 * Event triggered when a team is clicked on in the team rolodex.
 */
public class RolodexTeamClickedEvent {

    /**
     * Constructs a RolodexTeamClickedEvent.
     * @param teamKey The team key to be selected
     */
    public RolodexTeamClickedEvent(Key teamKey) {
        // The key is stored as given, with no null check.
        this.teamKey = teamKey;
    }

    /**
     * The selected team key.
     */
    public final Key teamKey;
}
