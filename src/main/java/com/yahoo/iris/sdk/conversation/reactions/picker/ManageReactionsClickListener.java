/*
 * Click listener that posts a ManageReactionsEvent carrying the message's team key on the header's
 * event bus.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.view.View;

import com.yahoo.iris.sdk.conversation.actions.ActionsModel;

final class ManageReactionsClickListener implements View.OnClickListener {

    private final ReactionPickerHeader picker;

    private final ActionsModel message;

    @Override
    public final void onClick(View v) {
        // The team key is read from the message when the click happens, not when the listener is
        // built.
        picker.eventBus.post(new ManageReactionsEvent(message.teamKey.key));
    }

    ManageReactionsClickListener(ReactionPickerHeader picker, ActionsModel message) {
        this.picker = picker;
        this.message = message;
    }
}
