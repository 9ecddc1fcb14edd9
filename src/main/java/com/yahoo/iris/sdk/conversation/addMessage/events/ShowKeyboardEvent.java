package com.yahoo.iris.sdk.conversation.addMessage.events;

/**
 * Event to display the keyboard.
 */
public class ShowKeyboardEvent {
    /**
     * Carries no data; the event type alone is the signal.
     */
    public ShowKeyboardEvent() {}
}
