/*
 * Handles a tap on the direct-message header. It records a side-navigation tap with no extra
 * properties, then posts a CreateDirectMessageEvent on the header's event bus.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.view.View;

import com.yahoo.iris.sdk.home.events.CreateDirectMessageEvent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class DirectMessageHeaderClickListener implements View.OnClickListener {
  private final DirectMessageHeaderViewHolder header;

  DirectMessageHeaderClickListener(final DirectMessageHeaderViewHolder header) {
    this.header = header;
  }

  @Override
  public final void onClick(final View view) {
    header.analyticsProvider.get();
    // Unlike the row listeners, this passes null instead of a properties map.
    AnalyticsTracker.trackTap("side_navigation_dm_header", "side_navigation", null);
    header.eventBusProvider.get().post(new CreateDirectMessageEvent());
  }
}
