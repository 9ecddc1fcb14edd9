package com.yahoo.iris.sdk.home.events;

import com.yahoo.iris.lib.Key;

/**
 * Event triggered when a team is clicked on in the team list.
 */
public class TeamClickedEvent {

    /**
     * Constructs a TeamClickedEvent.
     * @param teamKey The team key
     * @param teamName The team name
     * @param teamSubtitle The subtitle line to display under the name of the team
     */
    public TeamClickedEvent(Key teamKey, String teamName, String teamSubtitle) {
        // Values are stored as given; nulls are not rejected.
        this.teamKey = teamKey;
        this.teamName = teamName;
        this.teamSubtitle = teamSubtitle;
        // Always false here; no constructor sets it otherwise.
        this.isSelected = false;
    }

    /**
     *  The team name.
     */
    public final String teamName;
    /**
     * Whether the team is selected or not.
     */
    public final boolean isSelected;
    /**
     * The team key.
     */
    public final Key teamKey;
    /**
     * The team subtitle.
     */
    public final String teamSubtitle;

}
