/*
 * Click listener for a team row: each tap logs an analytics tap under the invite_people screen,
 * then posts an AddMembersToTeamEvent with the row model's team key on the row holder's event bus.
 */
package com.yahoo.iris.sdk.home.invite;

import android.view.View;

import com.yahoo.iris.sdk.home.events.AddMembersToTeamEvent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class TeamRowClickListener implements View.OnClickListener {

    private final InviteTeamRowHolder row;

    /**
     * Model bound when this listener was created; only its teamKey is used.
     */
    private final InviteTeamRowHolder.TeamRowItem rowItem;

    TeamRowClickListener(InviteTeamRowHolder row, InviteTeamRowHolder.TeamRowItem rowItem) {
        this.row = row;
        this.rowItem = rowItem;
    }

    @Override
    public final void onClick(View v) {
        row.analytics.get();
        AnalyticsTracker.trackTap("invite_people_group_row", "invite_people", null);

        row.eventBus.get().post(new AddMembersToTeamEvent(rowItem.teamKey));
    }
}
