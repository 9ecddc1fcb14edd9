/*
 * Runs as the callback once the adapter can reach the replied-to message. It scrolls that message
 * to the fragment's top offset, hides the jump button and switches the same button's click
 * listener to ReplyDismissClickListener, so the next tap calls observeLastRead.
 */
package com.yahoo.iris.sdk.conversation;

import android.widget.Button;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.sdk.conversation.reply.ReplyMessageItemClickedEvent;

final class ReplyButtonAction implements Action0 {
    private final ConversationFragment.ConversationEventHandler eventHandler;
    private final ReplyMessageItemClickedEvent event;
    private final Button button;

    ReplyButtonAction(ConversationFragment.ConversationEventHandler eventHandler, ReplyMessageItemClickedEvent event, Button button) {
        this.eventHandler = eventHandler;
        this.event = event;
        this.button = button;
    }

    @Override
    public final void call() {
        // The adapter looks up the list position of the replied-to key, and the fragment's
        // scrollPosition sets how many pixels from the top the message lands.
        eventHandler.fragment.layoutManager.scrollToPositionWithOffset(eventHandler.fragment.conversationData.indexOf(event.replyKey), eventHandler.fragment.scrollPosition);
        eventHandler.fragment.hideJumpButton();
        button.setOnClickListener(new ReplyDismissClickListener(eventHandler));
    }
}
