/*
 * Handles a click on the send control. Nothing happens unless the fragment reports content.
 * Otherwise it clears the pending-typing flag, posts a SendClickedEvent carrying the fragment,
 * switches every action button inactive and records a tap for the send action.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.view.View;

import com.yahoo.iris.sdk.conversation.addMessage.events.SendClickedEvent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class SendClickListener implements View.OnClickListener {

    private final AddMessageFragment fragment;

    SendClickListener(AddMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.hasContent()) {
            fragment.typingPending = false;
            fragment.eventRegistry.post(new SendClickedEvent(fragment));

            for (AddMessageFragment.ActionButton actionButton : fragment.actionButtons) {
                actionButton.setActive(false);
            }
            fragment.analyticsProvider.get();
            AnalyticsTracker.trackTap("conversation_message_send", "conversation", null);
        }
    }
}
