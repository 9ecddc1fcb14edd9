/*
 * Returns the captured team's member count converted to a String, read fresh on each call.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Func0;

final class MemberCountGetter implements Func0 {

  private final Team team;

  @Override
  public final Object call() {
    return Integer.toString(team.getMemberCount());
  }

  MemberCountGetter(Team team) {
    this.team = team;
  }
}
