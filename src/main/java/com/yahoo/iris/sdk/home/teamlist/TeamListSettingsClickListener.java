package com.yahoo.iris.sdk.home.teamlist;

import android.view.View;

import com.yahoo.iris.sdk.home.events.ShowSettingsActivityEvent;

final class TeamListSettingsClickListener implements View.OnClickListener {

  private final TeamListFragment fragment;

  @Override
  public final void onClick(View view) {
    // The tap is tracked before the settings screen is requested.
    TeamListFragment _fragment = fragment;
    _fragment.navigationTrackerProvider.get().trackTap("side_navigation_settings", "side_navigation", null);
    _fragment.eventBusProvider.get().post(new ShowSettingsActivityEvent(_fragment.getActivity()));
  }

  TeamListSettingsClickListener(TeamListFragment fragment) {
    this.fragment = fragment;
  }
}
