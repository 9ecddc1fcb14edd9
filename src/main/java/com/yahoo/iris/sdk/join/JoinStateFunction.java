/*
 * Stateless fetch function that turns the synced Team into a JoinActivity.JoinState and ignores
 * the Globals argument. The constructor is private, so the shared INSTANCE is the only one.
 */
package com.yahoo.iris.sdk.join;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.sdk.utils.functions.function.Function2;

final class JoinStateFunction implements Function2<Globals, Team, JoinActivity.JoinState> {

  static final Function2<Globals, Team, JoinActivity.JoinState> INSTANCE = new JoinStateFunction();

  private JoinStateFunction() {
  }

  @Override
  public final JoinActivity.JoinState call(Globals timeStarted, Team team) {
    return JoinActivity.createJoinState(team);
  }
}
