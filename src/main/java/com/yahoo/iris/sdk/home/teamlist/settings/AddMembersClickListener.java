/*
 * Handles a tap on the add-members row by posting one of two events, chosen once at construction:
 * a group event carrying groupKey, or an AddMembersToTeamEvent carrying teamKey. The event is
 * posted on the object that the row model's trackerProvider returns, fetched anew on each click.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.view.View;

import com.yahoo.iris.sdk.home.events.AddMembersToTeamEvent;

/* package */ final class AddMembersClickListener implements View.OnClickListener {

    /**
     * Picks which key onClick uses; the other key is never read.
     */
    private final boolean isGroup;

    private final com.yahoo.iris.lib.Key groupKey;

    private final com.yahoo.iris.lib.Key teamKey;

    private final AddGroupMembersRowHolder.AddGroupMembersRowModel holder;

    /* package */ AddMembersClickListener(final AddGroupMembersRowHolder.AddGroupMembersRowModel holder,
                                          final boolean isGroup, final com.yahoo.iris.lib.Key groupKey,
                                          final com.yahoo.iris.lib.Key teamKey) {
        this.holder = holder;
        this.isGroup = isGroup;
        this.groupKey = groupKey;
        this.teamKey = teamKey;

    }

    @Override
    public final void onClick(final View v) {
        if (isGroup) {
            holder.trackerProvider.get().post(new AddGroupMembersEvent(groupKey));
        } else {
            holder.trackerProvider.get().post(new AddMembersToTeamEvent(teamKey));
        }
    }
}
