/*
 * On click, posts a ReactionSelectedEvent, records a reply tap, then posts a ReplyMessageEvent for
 * the same message.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.view.View;

import com.yahoo.iris.sdk.conversation.actions.ActionsModel;
import com.yahoo.iris.sdk.conversation.reactions.ReactionSelectedEvent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class ReplyClickListener implements View.OnClickListener {
    private final ActionsModel message;
    private final ReactionPickerHeader presenter;

    @Override
    public final void onClick(View view) {
        // Both constructor arguments are the same key, taken from the message's item key.
        presenter.eventBus.post(new ReactionSelectedEvent(message.itemKey.key, message.itemKey.key));
        presenter.analyticsTracker.get();
        AnalyticsTracker.trackTap("message_actions_reply", "message_actions", null);
        // Posted after the selection event and the analytics call, so subscribers on the bus
        // receive the two events in this order.
        presenter.eventBus.post(new ReplyMessageEvent(message.itemKey));
    }

    ReplyClickListener(ReactionPickerHeader reactionPickerHeader, ActionsModel actionsModel) {
        presenter = reactionPickerHeader;
        message = actionsModel;
    }
}
