/*
 * Records an invite tap for analytics, then opens the team invite share sheet for the team held by
 * the view model this listener was built with.
 */
package com.yahoo.iris.sdk.settings;

import android.view.View;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.home.invite.sharesheet.TeamInviteShareSheetActivity;
import com.yahoo.iris.sdk.settings.TeamSettingsFragment.TeamSettingsViewModel;

final class InviteClickListener implements View.OnClickListener {

  private final TeamSettingsFragment fragment;

  private final TeamSettingsViewModel viewModel;

  @Override
  public final void onClick(View v) {
    fragment.analyticsProvider.get().trackTap("group_settings_invite", "group_settings", null);
    // The team key comes from the view model captured at construction, not from the fragment's own
    // teamKey field.
    Key teamKey = viewModel.teamKey;
    TeamInviteShareSheetActivity.launch(
        fragment.getActivity(), teamKey, "settings");
  }

  InviteClickListener(TeamSettingsFragment fragment, TeamSettingsViewModel viewModel) {
    this.fragment = fragment;
    this.viewModel = viewModel;
  }
}
