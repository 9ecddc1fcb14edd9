package com.yahoo.iris.sdk.conversation.reactions.creator.events;

/**
 * Posted on the edit bus when the creator's photo is removed.
 */
public class PhotoRemovedEvent {
}
