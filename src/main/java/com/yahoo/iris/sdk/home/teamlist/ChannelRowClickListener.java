/*
 * Handles a tap on a channel row. It records a side-navigation conversation tap with the row's
 * description as convType, then posts a ChannelClickedEvent carrying the row's groupKey on the
 * holder's event bus.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.view.View;

import com.yahoo.iris.sdk.home.events.ChannelClickedEvent;
import com.yahoo.iris.sdk.utils.GroupUtils.PropertiesBuilder;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class ChannelRowClickListener implements View.OnClickListener {
  private final ChannelViewHolder row;

  private final TeamListRow.TeamRow item;

  ChannelRowClickListener(final ChannelViewHolder row, final TeamListRow.TeamRow item) {
    this.row = row;
    this.item = item;
  }

  /**
   * Both lazies on the holder are resolved on the first tap.
   */
  @Override
  public final void onClick(final View view) {
    row.analyticsProvider.get();
    AnalyticsTracker.trackTap("side_navigation_conversation", "side_navigation",
        new PropertiesBuilder()
            .put("convType", item.description)
            .properties);
    row.eventBusProvider.get().post(new ChannelClickedEvent(item.groupKey));
  }
}
