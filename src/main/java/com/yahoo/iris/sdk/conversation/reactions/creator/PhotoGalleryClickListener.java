/*
 * Handles the gallery row of PhotosActionsFragment by posting LaunchPhotoGalleryEvent on the
 * fragment's event bus and then dismissing the sheet, in the same way as CameraClickListener.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

import android.view.View;

import com.yahoo.iris.sdk.conversation.reactions.creator.events.LaunchPhotoGalleryEvent;

final class PhotoGalleryClickListener implements View.OnClickListener {

    private final PhotosActionsFragment fragment;

    PhotoGalleryClickListener(PhotosActionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.eventBusProvider.get().post(new LaunchPhotoGalleryEvent());
        fragment.dismiss();
    }
}
