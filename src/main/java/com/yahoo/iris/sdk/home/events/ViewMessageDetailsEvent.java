package com.yahoo.iris.sdk.home.events;

import com.yahoo.iris.lib.Key;

/**
 * The user would like to view the details of a message.
 */
public class ViewMessageDetailsEvent {

    /**
     * Constructor for ViewMessageDetailsEvent
     * @param messageKey the message key to view details of.
     */
    public ViewMessageDetailsEvent(Key messageKey) {
        // The key is stored as given, with no null check.
        this.messageKey = messageKey;
    }

    /**
     * the message key to view details of.
     */
    public final Key messageKey;
}
