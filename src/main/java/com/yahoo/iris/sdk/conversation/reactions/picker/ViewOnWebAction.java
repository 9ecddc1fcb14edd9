/*
 * When run, posts a ViewOnWebEvent with the model's gifPageUrl on the picker header's event bus;
 * the value is read when the action runs.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.sdk.conversation.actions.ActionsModel;

final class ViewOnWebAction implements Action0 {
    private final ActionsModel message;
    private final ReactionPickerHeader presenter;

    @Override
    public final void call() {
        presenter.eventBus.post(new ViewOnWebEvent(this.message.gifPageUrl));
    }

    ViewOnWebAction(ReactionPickerHeader reactionPickerHeader, ActionsModel actionsModel) {
        presenter = reactionPickerHeader;
        message = actionsModel;
    }
}
