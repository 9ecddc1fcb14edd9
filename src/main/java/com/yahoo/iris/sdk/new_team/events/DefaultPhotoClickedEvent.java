/*
 * Event carrying the index of the default photo that was clicked.
 */
package com.yahoo.iris.sdk.new_team.events;

public class DefaultPhotoClickedEvent {

    public final int photoIndex;

    public DefaultPhotoClickedEvent(int photoIndex) {
        this.photoIndex = photoIndex;
    }
}
