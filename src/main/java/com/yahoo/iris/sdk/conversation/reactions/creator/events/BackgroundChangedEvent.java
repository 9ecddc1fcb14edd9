package com.yahoo.iris.sdk.conversation.reactions.creator.events;

/**
 * Posted on the edit bus when the reaction's background changes.
 */
public class BackgroundChangedEvent {
}
