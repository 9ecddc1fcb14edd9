package com.yahoo.iris.sdk.conversation.addMessage.events;

/**
 * Posted when the camera cell of a media picker is tapped; the subscriber opens the camera.
 */
public class CameraLaunchRequested {
}
