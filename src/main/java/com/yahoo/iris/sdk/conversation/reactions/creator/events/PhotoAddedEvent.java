package com.yahoo.iris.sdk.conversation.reactions.creator.events;

/**
 * Posted on the photo bus once a picked photo is loaded into the creator.
 */
public class PhotoAddedEvent {
}
