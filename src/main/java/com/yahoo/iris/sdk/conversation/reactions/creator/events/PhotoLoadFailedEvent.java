package com.yahoo.iris.sdk.conversation.reactions.creator.events;

/**
 * Posted on the photo bus when a picked photo cannot be loaded.
 */
public class PhotoLoadFailedEvent {
}
