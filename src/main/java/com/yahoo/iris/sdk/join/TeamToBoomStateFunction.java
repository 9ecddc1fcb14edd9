/*
 * Stateless fetch function that maps the synced Team to a BoomActivity.TeamJoinState through
 * BoomActivity.stateFor and ignores the Globals argument. The constructor is private, so the
 * shared INSTANCE is the only one.
 */
package com.yahoo.iris.sdk.join;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.sdk.utils.functions.function.Function2;

final class TeamToBoomStateFunction implements Function2<Globals, Team, BoomActivity.TeamJoinState> {

  static final Function2<Globals, Team, BoomActivity.TeamJoinState> INSTANCE = new TeamToBoomStateFunction();

  private TeamToBoomStateFunction() {
  }

  @Override
  public final BoomActivity.TeamJoinState call(Globals timeStarted, Team team) {
    return BoomActivity.stateFor(team);
  }
}
