/*
 * Builds the team list view model for the model query by calling the fragment's createViewModel
 * with the saved state bundle captured at construction.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.os.Bundle;

import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.home.teamlist.TeamListFragment.TeamListViewModel;

final class TeamListViewModelFactory implements Func1 {

  private final TeamListFragment fragment;
  private final Bundle bundle;

  @Override
  public final TeamListViewModel call(Object session) {
    // The session passed in is not used.
    return fragment.createViewModel(bundle);
  }

  TeamListViewModelFactory(TeamListFragment fragment, Bundle bundle) {
    this.fragment = fragment;
    this.bundle = bundle;
  }
}
