package com.yahoo.iris.sdk.home.events;

import com.yahoo.iris.lib.Key;

/**
 * Accept an invite to join the team
 */
public class AcceptTeamInviteEvent {
    /**
     * Mutable and unset by default, so readers must handle null.
     */
    public Key teamKey;
}
