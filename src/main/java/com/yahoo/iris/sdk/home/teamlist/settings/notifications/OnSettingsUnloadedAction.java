/*
 * Close handler for the settings query: it sets the fragment's RecyclerView adapter to null, so
 * the list stops showing rows from the closed state.
 */
package com.yahoo.iris.sdk.home.teamlist.settings.notifications;

import com.yahoo.iris.lib.function.Action0;

final class OnSettingsUnloadedAction implements Action0 {

  private final ManageTeamNotificationsFragment fragment;

  OnSettingsUnloadedAction(ManageTeamNotificationsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call() {
    fragment.binding.recyclerView.setAdapter(null);
  }
}
