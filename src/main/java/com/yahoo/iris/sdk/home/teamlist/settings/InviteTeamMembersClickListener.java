/*
 * Handles a tap on the invite row by recording a tap with the labels "group_members_invite" and
 * "group_members" through the static tracker. It then posts an AddMembersToTeamEvent with the row
 * data's team key on the event bus. Both lazy providers are read from the row, not from this
 * listener.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.view.View;

import com.yahoo.iris.sdk.home.events.AddMembersToTeamEvent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

/* package */ final class InviteTeamMembersClickListener implements View.OnClickListener {

    private final InviteTeamMembersRow.InviteTeamMembersData holder;

    private final InviteTeamMembersRow row;

    /* package */ InviteTeamMembersClickListener(final InviteTeamMembersRow row,
                                                 final InviteTeamMembersRow.InviteTeamMembersData holder) {
        this.row = row;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        // resolves the lazily injected tracker before its static tracking call
        row.inviteTrackerProvider.get();
        AnalyticsTracker.trackTap("group_members_invite", "group_members", null);
        // Runs after the tracking call, so the tap is recorded before the event is posted.
        row.eventBusProvider.get().post(new AddMembersToTeamEvent(holder.teamKey));
    }
}
