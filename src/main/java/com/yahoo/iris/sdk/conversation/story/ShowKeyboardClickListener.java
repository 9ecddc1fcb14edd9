/*
 * Turns a click on its view into a new ShowKeyboardEvent, posted on the bus taken from the
 * team-created view model's eventBusProvider at the moment of the click.
 */
package com.yahoo.iris.sdk.conversation.story;

import android.view.View;

import com.yahoo.iris.sdk.conversation.addMessage.events.ShowKeyboardEvent;

final class ShowKeyboardClickListener implements View.OnClickListener {
    private final TeamCreatedHolder.TeamCreatedViewModel viewModel;

    ShowKeyboardClickListener(TeamCreatedHolder.TeamCreatedViewModel teamCreatedViewModel) {
        this.viewModel = teamCreatedViewModel;
    }

    @Override
    public final void onClick(View view) {
        this.viewModel.eventBusProvider.get().post(new ShowKeyboardEvent());
    }
}
