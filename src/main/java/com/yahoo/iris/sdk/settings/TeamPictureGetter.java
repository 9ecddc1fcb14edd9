/*
 * Returns the captured team's current picture on each call; the private constructor makes the
 * static of factory the only way to build one.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Func0;

final class TeamPictureGetter implements Func0 {

  private final Team team;

  @Override
  public final Object call() {
    return team.getPicture();
  }

  private TeamPictureGetter(Team team) {
    this.team = team;
  }

  static Func0 of(Team team) {
    return new TeamPictureGetter(team);
  }
}
