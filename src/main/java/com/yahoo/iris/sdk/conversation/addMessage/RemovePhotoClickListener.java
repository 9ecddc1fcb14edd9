/*
 * Click listener that, on any click, passes its event bus to
 * RemovePhotoViewHolder.postRemovePhoto; the clicked view is ignored.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.view.View;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

final class RemovePhotoClickListener implements View.OnClickListener {
    private final EventBus2 removePhotoTarget;

    RemovePhotoClickListener(EventBus2 removePhotoTarget) {
        this.removePhotoTarget = removePhotoTarget;
    }

    @Override
    public final void onClick(View v) {
        MediaPickerRecyclerAdapter.RemovePhotoViewHolder.postRemovePhoto(this.removePhotoTarget);
    }
}
