/*
 * Handles a tap on the invite button or its label in the team list's action row: it records a
 * side-navigation tap with the analytics tracker, then posts an InviteToTeamEvent on the event
 * bus.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.view.View;

import com.yahoo.iris.sdk.home.events.InviteToTeamEvent;

final class InviteClickListener implements View.OnClickListener {
    private final TeamListRowViewHolder viewHolder;

    InviteClickListener(TeamListRowViewHolder teamListRowViewHolder) {
        this.viewHolder = teamListRowViewHolder;
    }

    @Override
    public final void onClick(View view) {
        viewHolder.analyticsProvider.get().trackTap("side_navigation_invite", "side_navigation", null);
        viewHolder.eventBusProvider.get().post(new InviteToTeamEvent());
    }
}
