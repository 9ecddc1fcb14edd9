/*
 * Marks a team row as selected when the team's stable key equals the team key in the current
 * header state, and turns that test into a visibility value.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.home.events.CurrentTeamHeaderChangedEvent;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class TeamSelectedFunc implements Func0 {
  private final RolodexTeamRow.RolodexTeamViewModel viewModel;

  private final Team team;

  private final Variable headerEvent;

  @Override
  public final Object call() {
    viewModel.teamHeaderProvider.get();
    // The team's key is the receiver, so a null teamKey in the header state compares unequal,
    // while a null header state throws.
    return ToastUtils.visibilityFromBoolean(team.getStableKey().equals(((CurrentTeamHeaderChangedEvent.HeaderState) headerEvent.get()).teamKey));
  }

  TeamSelectedFunc(RolodexTeamRow.RolodexTeamViewModel viewModel, Team team, Variable headerEvent) {
    this.viewModel = viewModel;
    this.team = team;
    this.headerEvent = headerEvent;
  }
}
