/*
 * Handles taps on the join-actions row by recording a side-navigation tap and then posting
 * RolodexJoinActionsClickedEvent on the row's event bus.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.view.View;

import com.yahoo.iris.sdk.home.events.RolodexJoinActionsClickedEvent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class JoinActionsClickListener implements View.OnClickListener {
  private final RolodexJoinActionsRow row;

  @Override
  public final void onClick(View v) {
    row.analytics.get();
    AnalyticsTracker.trackTap("side_navigation_plus", "side_navigation", null);
    // The bus is read through the row's Lazy at click time, so the row must have been injected
    // before any tap.
    row.eventBus.get().post(new RolodexJoinActionsClickedEvent());
  }

  JoinActionsClickListener(RolodexJoinActionsRow row) {
    this.row = row;
  }
}
