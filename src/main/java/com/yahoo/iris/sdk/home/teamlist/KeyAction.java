/*
 * Deferred action that sets the view model's current group key variable to a Key captured at
 * construction.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Action0;

final class KeyAction implements Action0 {
    private final TeamListFragment.TeamListViewModel viewModel;
    private final Key key;

    KeyAction(TeamListFragment.TeamListViewModel teamListViewModel, Key key) {
        this.viewModel = teamListViewModel;
        this.key = key;
    }

    @Override
    public final void call() {
        this.viewModel.currentGroupKeyVariable.setValue(this.key);
    }
}
