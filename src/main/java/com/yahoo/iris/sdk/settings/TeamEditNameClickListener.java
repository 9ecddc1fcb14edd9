/*
 * Handles a tap on a team's edit-name row: it records the tap for analytics, then shows a
 * name-editing dialog seeded with the team key and the current name.
 */
package com.yahoo.iris.sdk.settings;

import android.view.View;

import com.yahoo.iris.sdk.home.teamlist.settings.TeamOrChannelNameDialog;
import com.yahoo.iris.sdk.settings.TeamSettingsFragment.TeamSettingsViewModel;

final class TeamEditNameClickListener implements View.OnClickListener {

  private final TeamSettingsFragment fragment;

  private final TeamSettingsViewModel viewModel;

  @Override
  public final void onClick(View v) {
    // The tap is tracked before the dialog is built, so it is counted even if showing the dialog
    // fails.
    fragment.analyticsProvider.get().trackTap("group_settings_edit_name", "group_settings", null);
    // The dialog opens with the name shown at the moment of the tap. Saving it arrives later as a
    // TeamOrChannelNameEditedEvent.
    TeamOrChannelNameDialog.newInstance(fragment.teamKey, viewModel.name.get()).show(fragment.getFragmentManager(), "editDialog");
  }

  TeamEditNameClickListener(TeamSettingsFragment fragment, TeamSettingsViewModel viewModel) {
    this.fragment = fragment;
    this.viewModel = viewModel;
  }
}
