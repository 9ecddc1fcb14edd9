package com.yahoo.iris.sdk.home.events;

import com.yahoo.iris.lib.Key;

/**
 * The user would like to view all the links that have been sent in the conversation
 */
public class ViewAllLinksClickedEvent {

    /**
     * Constructor for ViewAllLinksClickedEvent
     * @param conversationKey The conversation key to view.
     */
    public ViewAllLinksClickedEvent(Key conversationKey) {
        // The key is stored as given, with no null check.
        this.conversationKey = conversationKey;
    }

    /**
     * Key of the conversation to view attachments of.
     */
    public final Key conversationKey;
}
