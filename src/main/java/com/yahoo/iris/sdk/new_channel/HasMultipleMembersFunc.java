/*
 * Func0 whose Boolean result is true only when the team has more than one member; a count of one
 * or zero gives false.
 */
package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Func0;

final class HasMultipleMembersFunc implements Func0 {
  private final Team team;

  @Override
  public final Object call() {
    return team.getMemberCount() > 1;
  }

  HasMultipleMembersFunc(final Team team) {
    this.team = team;
  }
}
