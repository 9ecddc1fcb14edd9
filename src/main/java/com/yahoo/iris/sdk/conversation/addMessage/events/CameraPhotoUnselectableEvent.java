package com.yahoo.iris.sdk.conversation.addMessage.events;

/**
 * Posted when a photo just taken with the camera cannot be loaded, so it cannot be selected.
 */
public class CameraPhotoUnselectableEvent {
}
