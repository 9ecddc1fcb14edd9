/*
 * Handles a click on the sidebar's settings area: records a tap with the navigation tracker, then
 * posts a ShowSettingsActivityEvent carrying the host activity on the fragment's event bus.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.view.View;

import com.yahoo.iris.sdk.home.events.ShowSettingsActivityEvent;

final class TeamListSettingsClickListener implements View.OnClickListener {

  private final TeamListFragment fragment;

  @Override
  public final void onClick(View view) {
    fragment.navigationTrackerProvider.get().trackTap("side_navigation_settings", "side_navigation", null);
    fragment.eventBusProvider.get().post(new ShowSettingsActivityEvent(fragment.getActivity()));
  }

  TeamListSettingsClickListener(TeamListFragment fragment) {
    this.fragment = fragment;
  }
}
