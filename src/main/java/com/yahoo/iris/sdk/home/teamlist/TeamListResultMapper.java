/*
 * Maps each TeamListResult in the team list sequence to a TeamListRow, giving every row the same
 * TeamList and the view model's shared current team, group and header variables.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.TeamListResult;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.home.teamlist.TeamListFragment.TeamListViewModel;
import com.yahoo.iris.sdk.injection.ActivityComponent;

final class TeamListResultMapper implements Func1 {

  private final TeamListViewModel viewModel;
  private final ActivityComponent component;

  @Override
  public final Object call(Object team) {
    TeamListResult _team = (TeamListResult) team;
    // A new row object is built on each call; nothing is cached here.
    return new TeamListRow(component, viewModel.teamList, _team, viewModel.currentTeamKeyVariable,
        viewModel.currentGroupKeyVariable, viewModel.currentTeamHeaderVariable);
  }

  TeamListResultMapper(TeamListViewModel viewModel, ActivityComponent component) {
    this.viewModel = viewModel;
    this.component = component;
  }
}
