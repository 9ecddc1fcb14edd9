/*
 * Records an analytics tap and posts a DefaultPhotoClickedEvent with the row's photo index,
 * reaching both services through the view holder held by the load callback.
 */
package com.yahoo.iris.sdk.new_team;

import android.view.View;

import com.yahoo.iris.sdk.new_team.events.DefaultPhotoClickedEvent;

final class DefaultPhotoClickListener implements View.OnClickListener {
    private final DefaultPhotoLoadCallback photoCallback;
    private final int photoIndex;

    DefaultPhotoClickListener(final DefaultPhotoLoadCallback photoCallback, final int photoIndex) {
        this.photoCallback = photoCallback;
        this.photoIndex = photoIndex;
    }

    @Override
    public void onClick(View v) {
        photoCallback.viewHolder.analyticsProvider.get().trackTap("create_group_photo_default_photo", "create_group_photo", null);
        // DefaultPhotoLoadCallback attaches this listener only for nonzero positions, so row 3
        // posts index 3 and row 0 never posts.
        photoCallback.viewHolder.eventBusProvider.get().post(new DefaultPhotoClickedEvent(photoIndex));
    }
}
