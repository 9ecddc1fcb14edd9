/*
 * Handles a tap on a direct-message row. It records a side-navigation conversation tap whose
 * convType is the row's description, then posts a ChannelClickedEvent for the row's groupKey on
 * the holder's event bus.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.view.View;

import com.yahoo.iris.sdk.home.events.ChannelClickedEvent;
import com.yahoo.iris.sdk.utils.GroupUtils.PropertiesBuilder;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class DirectRowClickListener implements View.OnClickListener {
  private final DirectMessageRowViewHolder row;

  private final TeamListRow.GroupRow item;

  DirectRowClickListener(final DirectMessageRowViewHolder row, final TeamListRow.GroupRow item) {
    this.row = row;
    this.item = item;
  }

  @Override
  public final void onClick(final View view) {
    row.analyticsProvider.get();
    AnalyticsTracker.trackTap("side_navigation_conversation", "side_navigation",
        new PropertiesBuilder()
            .put("convType", item.description)
            .properties);
    // The holder's eventBusProvider is injected in its constructor, so it is already set by the
    // time a click arrives.
    row.eventBusProvider.get().post(new ChannelClickedEvent(item.groupKey));
  }
}
