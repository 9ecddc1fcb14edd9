package com.yahoo.iris.sdk.home.events;

/**
 * Event requesting conversation navigation.
 */
public class ConversationNavigationEvent {

    /**
     * Constructor for ConversationNavigationEvent.
     * @param conversationId ID for the conversation to view
     */
    public ConversationNavigationEvent(String conversationId) {
        // The id is stored unchanged and may be null.
        this.conversationId = conversationId;
    }

    /**
     * ID of the conversation to show.
     */
    public final String conversationId;
}
