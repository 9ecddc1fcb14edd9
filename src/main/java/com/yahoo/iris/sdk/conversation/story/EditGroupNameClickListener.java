/*
 * On click, posts an edit-group-name event to the view model's lazily resolved event bus, carrying
 * the team key and the team name.
 */
package com.yahoo.iris.sdk.conversation.story;

import android.view.View;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.onboarding.events.EditGroupNameClickedEvent;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

final class EditGroupNameClickListener implements View.OnClickListener {
    private final TeamCreatedHolder.TeamCreatedViewModel viewModel;
    private final Key teamKey;

    @Override
    public final void onClick(View v) {
        EventBus2 b = viewModel.eventBusProvider.get();
        // The name is read at click time, so it reflects the latest value in teamName rather than
        // one captured at construction.
        String n = viewModel.teamName.get();
        b.post(new EditGroupNameClickedEvent(teamKey, n));
    }

    EditGroupNameClickListener(TeamCreatedHolder.TeamCreatedViewModel viewModel,
            Key teamKey
    ) {
        this.viewModel = viewModel;
        this.teamKey = teamKey;
    }
}
