/*
 * Handles a tap on the create-group button or its label in the team list's action row: it records
 * a side-navigation tap with the analytics tracker, then posts a CreateTeamEvent on the event bus.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.view.View;

import com.yahoo.iris.sdk.home.events.CreateTeamEvent;

final class CreateTeamClickListener implements View.OnClickListener {
    private final TeamListRowViewHolder viewHolder;

    CreateTeamClickListener(TeamListRowViewHolder teamListRowViewHolder) {
        this.viewHolder = teamListRowViewHolder;
    }

    @Override
    public final void onClick(View view) {
        viewHolder.analyticsProvider.get().trackTap("side_navigation_create_group", "side_navigation", null);
        viewHolder.eventBusProvider.get().post(new CreateTeamEvent());
    }
}
