package com.yahoo.iris.sdk.conversation.addMessage.events;

/**
 * Posted when the delete button of a tray thumbnail is pressed; carries the thumbnail's position.
 */
public class MediaThumbnailDeletePressed {
    /**
     * The thumbnail's position in the tray when the button was pressed.
     */
    public final int position;

    public MediaThumbnailDeletePressed(int position) {
        this.position = position;
    }
}
