/*
 * Value object for one item chosen in the media picker. The constructor copies its URI, media and
 * MIME type, description, pixel size, duration, orientation and picker source into public final
 * fields.
 */
package com.yahoo.iris.sdk.conversation.addMessage.events;

import android.net.Uri;

import com.yahoo.iris.sdk.new_group.MediaPickerActivity;

public class MediaSelectedInPickerEvent {

    public final Uri uri;
    public final String mediaType;
    public final String mimeType;
    public final String description;
    public final int width;
    public final int height;
    public final long duration;
    public final int orientation;
    public final MediaPickerActivity.MediaSourceType pickerSource;

    /**
     * No argument is checked, so a null URI or strings, or zero or negative sizes, are stored
     * unchanged for receivers to handle.
     */
    public MediaSelectedInPickerEvent(Uri uri, String mediaType, String mimeType,
                                      String description, int width, int height,
                                      long duration, int orientation, MediaPickerActivity.MediaSourceType pickerSource) {
        this.uri = uri;
        this.mediaType = mediaType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.orientation = orientation;
        this.pickerSource = pickerSource;
    }
}
