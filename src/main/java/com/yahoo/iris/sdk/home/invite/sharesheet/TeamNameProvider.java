/*
 * Supplies the team's current name on each call; the share sheet view model binds it as teamName,
 * whose value the invite requests pass along.
 */
package com.yahoo.iris.sdk.home.invite.sharesheet;

import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Func0;

final class TeamNameProvider implements Func0 {

    private final Team team;

    private TeamNameProvider(Team team) {
        this.team = team;
    }

    static Func0 create(Team team) { return new TeamNameProvider(team); }

    @Override
    public final Object call() {
        return team.getName();
    }
}
