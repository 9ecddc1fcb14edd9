/*
 * Loader function for the settings query: it ignores its input and builds a new
 * TeamNotificationsState from the fragment's current activity and the stored team key.
 */
package com.yahoo.iris.sdk.home.teamlist.settings.notifications;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;

final class TeamNotificationsLoader implements Func1<Object, ManageTeamNotificationsFragment.TeamNotificationsState> {

  private final ManageTeamNotificationsFragment fragment;
  private final Key teamKey;

  TeamNotificationsLoader(ManageTeamNotificationsFragment fragment, Key teamKey) {
    this.fragment = fragment;
    this.teamKey = teamKey;
  }

  @Override
  public ManageTeamNotificationsFragment.TeamNotificationsState call(Object o) {
    // This cast requires the fragment to be hosted by an IrisActivity. The state constructor
    // throws if the key no longer resolves to a team.
    return new ManageTeamNotificationsFragment.TeamNotificationsState((IrisActivity) fragment.getActivity(), teamKey);
  }
}
