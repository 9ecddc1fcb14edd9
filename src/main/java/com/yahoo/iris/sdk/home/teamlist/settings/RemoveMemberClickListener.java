/*
 * Click handler for a team member row. It records a tap with the row's analytics tracker, then
 * calls TeamMemberRemoveDialog.newInstance with the row's fragment manager.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.view.View;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class RemoveMemberClickListener implements View.OnClickListener {

    private final TeamMemberRowHolder row;

    private final TeamMemberRowHolder.TeamMemberRowModel model;

    @Override
    public final void onClick(View view) {
        AnalyticsTracker eventTracker = row.eventTracker;
        eventTracker.trackTap("group_members_row", "group_members", null);
        // displayName is read at click time, so the dialog receives the name currently bound
        // rather than the name at construction.
        TeamMemberRemoveDialog.newInstance(row.fragmentManager,
                model.isMe,
                model.memberKey,
                model.displayName.get());
    }

    RemoveMemberClickListener(TeamMemberRowHolder row, TeamMemberRowHolder.TeamMemberRowModel model) {

        this.row = row;
        this.model = model;
    }
}
