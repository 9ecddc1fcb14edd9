package com.yahoo.iris.sdk.home.events;

import com.yahoo.iris.lib.Key;

/**
 * Event to set the current active conversation
 */
public class CurrentConversationSetEvent {

    /**
     * Constructs an CurrentConversationSetEvent.
     * @param conversationKey The conversation key to be set
     */
    public CurrentConversationSetEvent(Key conversationKey) {
        // The key is stored as given, so a null key is possible.
        this.conversationKey = conversationKey;
    }

    /**
     * The conversation key to set.
     */
    public final Key conversationKey;
}
