package com.yahoo.iris.sdk.home.events;

import com.yahoo.iris.lib.Key;

/**
 * Event fired to toggle the team list
 */
public class TeamListExpandCollapseEvent {

    /**
     * Constructs a TeamListExpandCollapseEvent.
     * @param teamKey the team key
     * @param expanded whether or not it's expanded
     */
    public TeamListExpandCollapseEvent(Key teamKey, boolean expanded) {
        // Both values are fixed when the event is built.
        this.teamKey = teamKey;
        // True expands the team's channel list; false collapses it.
        this.expanded = expanded;
    }

    /**
     * The team key for the team to collapse.
     */
    public final Key teamKey;

    /**
     * Whether the team should expand the channel list or collapse under it.
     */
    public final boolean expanded;
}
