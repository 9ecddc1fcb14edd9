/*
 * Supplies a team row's name by asking the team for it each time call runs; the constructor is
 * private, so instances come only from of.
 */
package com.yahoo.iris.sdk.home.invite;

import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Func0;

final class TeamNameFunc implements Func0<String> {

    private final Team team;

    static Func0<String> of(Team team) {
        return new TeamNameFunc(team);
    }

    private TeamNameFunc(Team team) {
        this.team = team;
    }

    @Override
    public final String call() {
        return team.getName();
    }
}
