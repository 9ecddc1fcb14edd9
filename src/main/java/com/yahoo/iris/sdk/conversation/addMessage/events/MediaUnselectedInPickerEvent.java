package com.yahoo.iris.sdk.conversation.addMessage.events;

import android.net.Uri;

/**
 * Posted when an already selected item is tapped again in the media picker.
 */
public class MediaUnselectedInPickerEvent {
    /**
     * Identifies the item that was unselected in the picker.
     */
    public final Uri uri;

    public MediaUnselectedInPickerEvent(Uri uri) {
        this.uri = uri;
    }
}
