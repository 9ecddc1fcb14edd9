/*
 * Click handler for the team-created story's add-members action. Each click posts one event
 * carrying the team key to the event bus resolved from the shared view model, and the event type
 * depends on whether the group is private.
 */
package com.yahoo.iris.sdk.conversation.story;

import android.view.View;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.home.events.AddMembersToTeamEvent;
import com.yahoo.iris.sdk.home.teamlist.settings.AddGroupMembersEvent;

final class AddMembersClickListener implements View.OnClickListener {
    private final TeamCreatedHolder.TeamCreatedViewModel viewModel;
    private final boolean isPrivate;
    private final Key teamKey;

    @Override
    public final void onClick(View v) {
        // Private groups get AddGroupMembersEvent and others get AddMembersToTeamEvent; teamKey is
        // null when the receiver item had no team.
        Object event = isPrivate ? new AddGroupMembersEvent(teamKey) : new AddMembersToTeamEvent(teamKey);
        viewModel.eventBusProvider.get().post(event);
    }

    AddMembersClickListener(TeamCreatedHolder.TeamCreatedViewModel viewModel,
                                                                                            boolean isPrivate, Key teamKey
    ) {
        this.viewModel = viewModel;
        this.isPrivate = isPrivate;
        this.teamKey = teamKey;
    }
}
