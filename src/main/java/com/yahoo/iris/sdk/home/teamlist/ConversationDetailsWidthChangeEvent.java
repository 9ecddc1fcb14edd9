package com.yahoo.iris.sdk.home.teamlist;

/**
 * An event that gets posted when the width of a ConversationDetails fragment is changed.
 */
public class ConversationDetailsWidthChangeEvent {

    /**
     * Width as posted with the event; this class does not check its value.
     */
    public final int width;

    public ConversationDetailsWidthChangeEvent(int width) {
        this.width = width;
    }
}
