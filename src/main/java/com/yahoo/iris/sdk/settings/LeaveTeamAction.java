/*
 * Casts its argument to Actions and calls nativeLeaveTeam with the raw data of the fragment's team
 * key, which is read when call runs.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.function.Action1;

final class LeaveTeamAction implements Action1 {

  private final TeamSettingsFragment fragment;

  @Override
  public final void call(Object actions) {
    ((Actions) actions).nativeLeaveTeam(fragment.teamKey.getData());
  }

  LeaveTeamAction(TeamSettingsFragment fragment) {
    this.fragment = fragment;
  }
}
