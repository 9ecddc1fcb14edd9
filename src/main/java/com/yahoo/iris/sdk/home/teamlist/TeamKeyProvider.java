/*
 * Works out the key of the team that owns the selected group, read from the view model's
 * currentGroupKeyVariable; the view model wraps it as currentTeamKeyVariable.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.home.teamlist.TeamListFragment.TeamListViewModel;

final class TeamKeyProvider implements Func0 {

  private final TeamListViewModel viewModel;

  @Override
  public final Key call() {
    // Resolves the team of the current group, if there is one.
    if (viewModel.currentGroupKeyVariable.get() != null) {
      Group group = Group.get(viewModel.currentGroupKeyVariable.get());
      Team currentTeam = group != null ? group.getTeam() : null;
      if (currentTeam != null) {
        return currentTeam.getKey();
      }
    }
    // Null when no group is selected, when Group.get finds no group for the key, or when the group
    // has no team.
    return null;
  }

  TeamKeyProvider(TeamListViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
