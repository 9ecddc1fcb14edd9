/*
 * Returns the given team's name from getName on every call rather than caching it; of is the only
 * way to build one.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Func0;

final class TeamNameSupplier implements Func0 {

    static Func0 of(final Team team) {
        return new TeamNameSupplier(team);
    }

    private final Team team;

    private TeamNameSupplier(Team team) {
        this.team = team;
    }

    @Override
    public final Object call() {
        return team.getName();
    }
}
