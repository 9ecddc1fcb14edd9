/*
 * Handles the camera row of PhotosActionsFragment by posting CameraLaunchRequested on the
 * fragment's event bus and then dismissing the sheet.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

import android.view.View;

import com.yahoo.iris.sdk.conversation.addMessage.events.CameraLaunchRequested;

final class CameraClickListener implements View.OnClickListener {

    private final PhotosActionsFragment fragment;

    CameraClickListener(PhotosActionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.eventBusProvider.get().post(new CameraLaunchRequested());
        fragment.dismiss();
    }
}
