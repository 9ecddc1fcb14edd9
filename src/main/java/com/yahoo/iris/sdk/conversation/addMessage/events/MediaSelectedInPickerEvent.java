package com.yahoo.iris.sdk.conversation.addMessage.events;

import android.net.Uri;

import com.yahoo.iris.sdk.new_group.MediaPickerActivity;

/**
 * Carries one item chosen in the media picker. All fields are final and are set only in the
 * constructor.
 */
public class MediaSelectedInPickerEvent {

    public final Uri uri;
    public final String path;
    public final String displayName;
    public final String description;
    public final int mediaType;
    public final int orientation;
    public final long dateTaken;
    public final int duration;
    public final MediaPickerActivity.MediaSourceType pickerSource;

    public MediaSelectedInPickerEvent(Uri uri, String path, String displayName,
                                      String description, int mediaType, int orientation,
                                      long dateTaken, int duration, MediaPickerActivity.MediaSourceType pickerSource) {
        this.uri = uri;
        this.path = path;
        this.displayName = displayName;
        this.description = description;
        this.mediaType = mediaType;
        this.orientation = orientation;
        this.dateTaken = dateTaken;
        this.duration = duration;
        this.pickerSource = pickerSource;
    }
}
