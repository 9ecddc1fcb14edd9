/*
 * Casts its argument to Actions and renames the fragment's team, keyed at call time, to the string
 * captured at construction.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.function.Action1;

final class SetTeamNameAction implements Action1 {

  private final TeamSettingsFragment fragment;

  private final String name;

  @Override
  public final void call(Object actions) {
    ((Actions) actions).setTeamName(fragment.teamKey, name);
  }

  SetTeamNameAction(TeamSettingsFragment fragment, String name) {
    this.fragment = fragment;
    this.name = name;
  }
}
