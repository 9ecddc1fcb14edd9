package com.yahoo.iris.sdk.conversation.addMessage.events;

import com.yahoo.iris.sdk.conversation.addMessage.AddMessageFragment;

/**
 * Posted when the send button of the compose bar is clicked; carries the compose fragment.
 */
public class SendClickedEvent {
    /**
     * Tells subscribers which compose bar's send button was clicked.
     */
    public final AddMessageFragment addMessageFragment;

    public SendClickedEvent(AddMessageFragment addMessageFragment) {
        this.addMessageFragment = addMessageFragment;
    }
}
