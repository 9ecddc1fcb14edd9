/*
 * Builds the share sheet view model for the model query. On each call it ignores the Globals
 * argument and calls TeamInviteShareSheetFragment.create with the stored component and team key.
 */
package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.injection.ActivityComponent;

final class TeamInviteViewModelFunc implements Func1<Globals, TeamInviteShareSheetFragment.TeamInviteShareSheetViewModel> {
    private final ActivityComponent sessionProvider;
    private final Key teamKey;

    TeamInviteViewModelFunc(ActivityComponent sessionProvider, Key teamKey) {
        this.sessionProvider = sessionProvider;
        this.teamKey = teamKey;
    }

    @Override
    public TeamInviteShareSheetFragment.TeamInviteShareSheetViewModel call(Globals idx) {
        // A missing team makes the view model constructor throw IllegalStateException, which
        // propagates out of call.
        return TeamInviteShareSheetFragment.create(sessionProvider, teamKey);
    }
}
