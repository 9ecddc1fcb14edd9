/*
 * When run, posts a CopyMessageEvent with the model's message text on the picker header's event
 * bus.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.sdk.conversation.actions.ActionsModel;

final class CopyMessageAction implements Action0 {
    private final ActionsModel message;
    private final ReactionPickerHeader presenter;

    @Override
    public final void call() {
        // The text is read from the model each time the action runs, not when the action is built.
        presenter.eventBus.post(new CopyMessageEvent(this.message.message));
    }

    CopyMessageAction(ReactionPickerHeader reactionPickerHeader, ActionsModel actionsModel) {
        presenter = reactionPickerHeader;
        message = actionsModel;
    }
}
