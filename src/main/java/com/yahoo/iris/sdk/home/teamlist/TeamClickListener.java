/*
 * Handles a tap on a team row by logging a side-navigation tap and then posting
 * RolodexTeamClickedEvent with the stable key of the view model captured at bind time.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.view.View;

import com.yahoo.iris.sdk.home.events.RolodexTeamClickedEvent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class TeamClickListener implements View.OnClickListener {
  private final RolodexTeamRow row;

  private final RolodexTeamRow.RolodexTeamViewModel viewModel;

  @Override
  public final void onClick(View v) {
    row.analytics.get();
    AnalyticsTracker.trackTap("side_navigation_rolodex_group", "side_navigation", null);
    // Uses the key captured when the listener was built, not whatever the row shows later.
    row.eventBus.post(new RolodexTeamClickedEvent(viewModel.teamKey));
  }

  TeamClickListener(RolodexTeamRow row, RolodexTeamRow.RolodexTeamViewModel viewModel) {
    this.row = row;
    this.viewModel = viewModel;
  }
}
