/*
 * A click handler for the presence invite row that posts an add-members request on the holder's
 * event bus. It posts a group event for private groups and a team event otherwise.
 */
package com.yahoo.iris.sdk.home.presence;

import android.view.View;

import com.yahoo.iris.sdk.home.events.AddMembersToTeamEvent;
import com.yahoo.iris.sdk.home.teamlist.settings.AddGroupMembersEvent;

final class InviteClickListener implements View.OnClickListener {

    @Override public void onClick(View v) {
        if (item.isPrivateGroup) {
            holder.eventBus.get().post(new AddGroupMembersEvent(item.groupKey));
        } else {
            // teamKey is null when the view model found no group or no team, and it is posted
            // unchanged.
            holder.eventBus.get().post(new AddMembersToTeamEvent(item.teamKey));
        }
    }

    InviteClickListener(final PresenceInviteViewHolder holder, final PresenceInviteViewHolder.PresenceInviteViewModel item) {
        this.holder = holder;
        this.item = item;
    }

    private final PresenceInviteViewHolder holder;
    private final PresenceInviteViewHolder.PresenceInviteViewModel item;
}
