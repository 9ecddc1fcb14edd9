/*
 * Event posted after a successful join, carrying the team id that the activity passes on to
 * BoomActivity.
 */
package com.yahoo.iris.sdk.home.teamlist.join;

public class TeamJoinedWithCodeEvent {
    public final String teamId;

    public TeamJoinedWithCodeEvent(String teamId) {
        this.teamId = teamId;
    }
}
