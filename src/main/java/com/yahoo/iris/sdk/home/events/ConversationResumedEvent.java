package com.yahoo.iris.sdk.home.events;

/**
 * Notification that the conversation has resumed.
 */
public class ConversationResumedEvent {}
