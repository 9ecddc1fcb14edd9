/*
 * Reads the captured team's current name on each call; the private constructor makes the static of
 * factory the only way to create one.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Func0;

final class TeamNameGetter implements Func0 {

  private final Team team;

  @Override
  public final Object call() {
    return team.getName();
  }

  private TeamNameGetter(Team team) {
    this.team = team;
  }

  static Func0 of(Team team) {
    return new TeamNameGetter(team);
  }
}
