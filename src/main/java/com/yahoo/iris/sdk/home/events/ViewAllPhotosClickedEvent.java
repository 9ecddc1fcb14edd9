package com.yahoo.iris.sdk.home.events;

import com.yahoo.iris.lib.Key;

/**
 * The user would like to view all the photos that have been sent in the conversation
 */
public class ViewAllPhotosClickedEvent {

    /**
     * Constructor for ViewAllPhotosClickedEvent
     * @param conversationKey The conversation key to view.
     */
    public ViewAllPhotosClickedEvent(Key conversationKey) {
        // The key is stored as given, with no null check.
        this.conversationKey = conversationKey;
    }

    /**
     * Key of the conversation to view attachments of.
     */
    public final Key conversationKey;
}
