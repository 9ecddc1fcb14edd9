/*
 * Handles a tap on a team's notifications row for one fragment, whose team key decides which
 * team's settings open.
 */
package com.yahoo.iris.sdk.settings;

import android.view.View;

import com.yahoo.iris.sdk.home.teamlist.settings.notifications.ManageTeamNotificationsActivity;

/**
 * Records the tap, then opens the notification settings for this team.
 */
final class TeamNotificationsClickListener implements View.OnClickListener {

  private final TeamSettingsFragment fragment;

  @Override
  public final void onClick(View v) {
    fragment.analyticsProvider.get().trackTap("group_settings_notifications", "group_settings", null);
    // teamKey is read at click time, not at construction, so a key set on the fragment later is
    // still the one used.
    ManageTeamNotificationsActivity.start(fragment.getActivity(), fragment.teamKey);
  }

  TeamNotificationsClickListener(TeamSettingsFragment fragment) {
    this.fragment = fragment;
  }
}
