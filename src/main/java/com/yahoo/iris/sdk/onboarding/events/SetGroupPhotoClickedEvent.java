package com.yahoo.iris.sdk.onboarding.events;

import com.yahoo.iris.lib.Key;

/**
 * Event to set the photo of a team or channel
 */
public class SetGroupPhotoClickedEvent {
    /**
     * @param key The group whose photo is set
     */
    public SetGroupPhotoClickedEvent(Key key) {
        // The key is stored as given, with no null check.
        this.key = key;
    }

    public final Key key;
}
