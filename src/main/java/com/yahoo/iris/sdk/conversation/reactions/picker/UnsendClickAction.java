/*
 * Action behind the unsend row, which the header shows only when message.isFromMe is true. It
 * records an unsend tap under the message actions section, then posts an UnsendEvent carrying the
 * whole message model.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.sdk.conversation.actions.ActionsModel;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class UnsendClickAction implements Action0 {

    private final ReactionPickerHeader picker;

    private final ActionsModel message;

    @Override
    public final void call() {
        picker.analyticsTracker.get();
        AnalyticsTracker.trackTap("message_actions_unsend", "message_actions", null);
        picker.eventBus.post(new UnsendEvent(message));
    }

    UnsendClickAction(ReactionPickerHeader picker, ActionsModel message) {
        this.picker = picker;
        this.message = message;
    }
}
