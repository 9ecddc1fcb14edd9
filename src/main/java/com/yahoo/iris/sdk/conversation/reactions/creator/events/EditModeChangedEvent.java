package com.yahoo.iris.sdk.conversation.reactions.creator.events;

/**
 * Posted on the edit bus when the creator switches between label and photo editing.
 */
public class EditModeChangedEvent {
}
