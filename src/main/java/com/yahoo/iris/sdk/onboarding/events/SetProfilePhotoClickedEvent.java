package com.yahoo.iris.sdk.onboarding.events;

import android.net.Uri;

/**
 * Event to set the user's own profile photo
 */
public class SetProfilePhotoClickedEvent {
    /**
     * @param uri The photo shown now, which the picker starts from; may be null
     */
    public SetProfilePhotoClickedEvent(Uri uri) {
        // A null uri is stored as is, so subscribers must handle it.
        this.uri = uri;
    }

    public final Uri uri;
}
