/*
 * Turns a team's unread-groups flag into the visibility value for the unread indicator.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class TeamUnreadFunc implements Func0 {
  private final RolodexTeamRow.RolodexTeamViewModel viewModel;

  private final Team team;

  @Override
  public final Object call() {
    // The value fetched is unused; visibilityFromBoolean is static.
    viewModel.teamHeaderProvider.get();
    // Queried from the Team on every call rather than cached at construction.
    return ToastUtils.visibilityFromBoolean(team.getHasUnreadGroups());
  }

  TeamUnreadFunc(RolodexTeamRow.RolodexTeamViewModel viewModel, Team team) {
    this.viewModel = viewModel;
    this.team = team;
  }
}
