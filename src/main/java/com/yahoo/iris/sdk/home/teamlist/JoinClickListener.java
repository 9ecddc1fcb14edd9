/*
 * Handles a tap on the join button or its label in the team list's action row: it records a
 * side-navigation tap with the analytics tracker, then posts a JoinTeamWithCodeEvent on the event
 * bus.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.view.View;

import com.yahoo.iris.sdk.home.teamlist.join.JoinTeamWithCodeEvent;

final class JoinClickListener implements View.OnClickListener {
    private final TeamListRowViewHolder viewHolder;

    JoinClickListener(TeamListRowViewHolder teamListRowViewHolder) {
        this.viewHolder = teamListRowViewHolder;
    }

    @Override
    public final void onClick(View view) {
        viewHolder.analyticsProvider.get().trackTap("side_navigation_join", "side_navigation", null);
        viewHolder.eventBusProvider.get().post(new JoinTeamWithCodeEvent());
    }
}
