/*
 * Maps each Team from the globals' team collection to a rolodex row model; every row gets the
 * activity and the view model's shared currentTeamHeaderVariable.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.home.teamlist.TeamListFragment.TeamListViewModel;

final class TeamRowDataMapper implements Func1 {

  private final TeamListViewModel viewModel;
  private final IrisActivity activity;

  @Override
  public final RolodexTeamRow.RolodexTeamViewModel call(Object team) {
    Team _team = (Team) team;
    // A new row model is built on each call.
    return new RolodexTeamRow.RolodexTeamViewModel(activity, _team, viewModel.currentTeamHeaderVariable);
  }

  TeamRowDataMapper(TeamListViewModel viewModel, IrisActivity activity) {
    this.viewModel = viewModel;
    this.activity = activity;
  }
}
