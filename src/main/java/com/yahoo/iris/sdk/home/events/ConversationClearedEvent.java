package com.yahoo.iris.sdk.home.events;

/**
 * Notification that the conversation has been cleared.
 */
public class ConversationClearedEvent {
}
