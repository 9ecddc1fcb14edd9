package com.yahoo.iris.sdk.home.events;

import com.yahoo.iris.lib.Key;

/**
 * Event to add members to the team
 */
public class AddMembersToTeamEvent {
    /**
     * Constructs an AddMembersToTeamEvent
     * @param teamKey The team key to add members to
     */
    public AddMembersToTeamEvent(Key teamKey) {
        // The key is stored as given, null included.
        this.teamKey = teamKey;
    }

    /**
     * The team to add members to
     */
    public final Key teamKey;
}
