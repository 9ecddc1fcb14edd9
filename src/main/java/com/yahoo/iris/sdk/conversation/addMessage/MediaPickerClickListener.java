/*
 * Click listener that ignores the clicked view and asks the camera-preview holder to post a
 * camera-launch request on the stored event bus.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.view.View;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

final class MediaPickerClickListener implements View.OnClickListener {

    private final EventBus2 bus;

    @Override
    public final void onClick(View v) {
        MediaPickerRecyclerAdapter.CameraPreviewViewHolder.postCameraLaunch(bus);
    }

    MediaPickerClickListener(EventBus2 bus) {
        this.bus = bus;
    }
}
