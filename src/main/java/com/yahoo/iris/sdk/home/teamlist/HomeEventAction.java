/*
 * Deferred action that writes a fixed main fragment type into the view model's
 * current-main-fragment variable. The type is bound at construction, so calling the action again
 * writes the same value.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.sdk.home.HomeActivity;

final class HomeEventAction implements Action0 {
    private final TeamListFragment.TeamListViewModel viewModel;
    private final HomeActivity.MainFragmentType mainFragmentType;

    HomeEventAction(TeamListFragment.TeamListViewModel teamListViewModel, HomeActivity.MainFragmentType mainFragmentType) {
        this.viewModel = teamListViewModel;
        this.mainFragmentType = mainFragmentType;
    }

    @Override
    public final void call() {
        this.viewModel.currentMainFragmentVariable.setValue(this.mainFragmentType);
    }
}
