package com.yahoo.iris.sdk.conversation.reactions.creator.events;

/**
 * Posted when the gallery button of the creator is tapped; the subscriber opens the media picker.
 */
public class LaunchPhotoGalleryEvent {
}
