/*
 * Supplies a team row's title by reading the team's name each time it is called. The constructor
 * is private, so instances come only from create.
 */
package com.yahoo.iris.sdk.share;

import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Func0;

/*package*/
final class TeamNameFunc implements Func0<String> {
    private final Team team;

    private TeamNameFunc(final Team team) {
        this.team = team;
    }

    static Func0<String> create(final Team team) {
        return new TeamNameFunc(team);
    }

    @Override
    public String call() {
        return team.getName();
    }
}
