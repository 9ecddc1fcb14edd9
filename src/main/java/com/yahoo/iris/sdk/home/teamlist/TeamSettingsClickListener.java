/*
 * Handles a tap on a team row's settings control by logging an analytics tap and then posting a
 * TeamClickedEvent on the holder's event bus. The holder provides both lazy services, and the row
 * model provides what the event carries. Both references are fixed for the listener's lifetime.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.view.View;

import com.yahoo.iris.sdk.home.events.TeamClickedEvent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

/**
 * Settings-icon click: records a tap, then posts a team-clicked event with the row's key, id and
 * current name.
 */
final class TeamSettingsClickListener implements View.OnClickListener {

    private final TeamRowViewHolder holder;
    private final TeamListRow.TeamItem model;

    TeamSettingsClickListener(TeamRowViewHolder holder, TeamListRow.TeamItem model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        // Forces the lazy tracker to be created before the static tap call below.
        holder.analyticsProvider.get();
        // The tap is logged before the event is posted, so it is recorded even if posting then
        // throws.
        AnalyticsTracker.trackTap("side_navigation_group_header", "side_navigation", null);
        // The name is read at click time, so the event carries the latest value, not the one from
        // binding.
        holder.eventBusProvider.get().post(new TeamClickedEvent(model.stableKey, model.teamId, model.name.get()));
    }
}
