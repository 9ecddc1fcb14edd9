/*
 * Deferred action that writes one fixed header state into the team list view model's current-team
 * header variable. The state is captured at construction, so each different value needs its own
 * instance.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.sdk.home.events.CurrentTeamHeaderChangedEvent;

final class HeaderChangedAction implements Action0 {
    private final TeamListFragment.TeamListViewModel viewModel;
    private final CurrentTeamHeaderChangedEvent.HeaderState headerState;

    HeaderChangedAction(TeamListFragment.TeamListViewModel teamListViewModel, CurrentTeamHeaderChangedEvent.HeaderState headerState) {
        this.viewModel = teamListViewModel;
        this.headerState = headerState;
    }

    @Override
    public final void call() {
        this.viewModel.currentTeamHeaderVariable.setValue(this.headerState);
    }
}
