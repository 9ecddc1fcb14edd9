/*
 * When run, posts a SaveMediaEvent with the model's media key on the picker header's event bus;
 * the key is read when the action runs.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.sdk.conversation.actions.ActionsModel;

final class SaveMediaAction implements Action0 {
    private final ActionsModel message;
    private final ReactionPickerHeader presenter;

    @Override
    public final void call() {
        presenter.eventBus.post(new SaveMediaEvent(this.message.mediaKey));
    }

    SaveMediaAction(ReactionPickerHeader reactionPickerHeader, ActionsModel actionsModel) {
        presenter = reactionPickerHeader;
        message = actionsModel;
    }
}
