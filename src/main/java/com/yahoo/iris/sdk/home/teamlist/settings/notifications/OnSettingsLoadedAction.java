/*
 * Model handler for the settings query: when a TeamNotificationsState arrives, it sets that
 * state's adapter on the fragment's RecyclerView and ignores the key argument.
 */
package com.yahoo.iris.sdk.home.teamlist.settings.notifications;

import com.yahoo.iris.lib.function.Action2;

final class OnSettingsLoadedAction implements Action2<Object, ManageTeamNotificationsFragment.TeamNotificationsState> {

  private final ManageTeamNotificationsFragment fragment;

  OnSettingsLoadedAction(ManageTeamNotificationsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object key, ManageTeamNotificationsFragment.TeamNotificationsState state) {
    fragment.binding.recyclerView.setAdapter(state.adapter);
  }
}
