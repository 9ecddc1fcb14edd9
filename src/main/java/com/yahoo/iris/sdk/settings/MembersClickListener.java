/*
 * Records a members tap, then starts the member-management screen for the fragment's team key,
 * which is read at click time.
 */
package com.yahoo.iris.sdk.settings;

import android.view.View;

import com.yahoo.iris.sdk.home.teamlist.settings.ManageTeamMembersActivity;

final class MembersClickListener implements View.OnClickListener {

  private final TeamSettingsFragment fragment;

  @Override
  public final void onClick(View v) {
    fragment.analyticsProvider.get().trackTap("group_settings_members", "group_settings", null);
    ManageTeamMembersActivity.start(fragment.getActivity(), fragment.teamKey);
  }

  MembersClickListener(TeamSettingsFragment fragment) {
    this.fragment = fragment;
  }
}
