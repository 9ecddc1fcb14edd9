package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.function.Func0;

/**
 * Returns whether or not the current local user has teams.
 */
final class LocalHasTeamsFunc implements Func0<Boolean> {
    private final Globals globals;

    LocalHasTeamsFunc(Globals globals) {
        this.globals = globals;
    }

    @Override
    public Boolean call() {
        // Evaluated on each call, so it reflects the current user app state.
        return globals.getUserApp().getLocalHasTeams();
    }

}
