/*
 * On each click, posts a SetGroupPhotoClickedEvent carrying the team key to the event bus resolved
 * from the team-created view model; the key is null when the story's group had no team.
 */
package com.yahoo.iris.sdk.conversation.story;

import android.view.View;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.onboarding.events.SetGroupPhotoClickedEvent;

final class SetGroupPhotoClickListener implements View.OnClickListener {
    private final TeamCreatedHolder.TeamCreatedViewModel viewModel;
    private final Key teamKey;

    @Override
    public final void onClick(View v) {
        viewModel.eventBusProvider.get().post(new SetGroupPhotoClickedEvent(teamKey));
    }

    SetGroupPhotoClickListener(TeamCreatedHolder.TeamCreatedViewModel viewModel,
            Key teamKey
    ) {
        this.viewModel = viewModel;
        this.teamKey = teamKey;
    }
}
