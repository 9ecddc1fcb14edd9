/*
 * On click, posts a SetReminderEvent with the message's item key on the header's event bus, then
 * records a reminder tap.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.view.View;

import com.yahoo.iris.sdk.conversation.actions.ActionsModel;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class ReminderClickListener implements View.OnClickListener {
    private final ActionsModel message;
    private final ReactionPickerHeader presenter;

    @Override
    public final void onClick(View view) {
        // The event is posted before the tap is recorded.
        presenter.eventBus.post(new SetReminderEvent(message.itemKey));
        presenter.analyticsTracker.get();
        AnalyticsTracker.trackTap("message_actions_reminder", "message_actions", null);
    }

    ReminderClickListener(ReactionPickerHeader reactionPickerHeader, ActionsModel actionsModel) {
        presenter = reactionPickerHeader;
        message = actionsModel;
    }
}
