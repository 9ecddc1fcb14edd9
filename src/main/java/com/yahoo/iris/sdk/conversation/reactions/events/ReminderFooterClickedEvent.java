package com.yahoo.iris.sdk.conversation.reactions.events;

import com.yahoo.iris.lib.Key;

/**
 * Posted when the reminder footer of message details is clicked; carries the message key.
 */
public class ReminderFooterClickedEvent {
    /**
     * The key of the message whose footer was clicked.
     */
    public final Key key;

    public ReminderFooterClickedEvent(Key key) {
        this.key = key;
    }
}
