package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.lib.function.Action0;

final class FocusClickAction implements Action0 {

    @Override
    public final void call() {
        MediaPickerRecyclerAdapter.PhotoViewHolder temp = item;
        // Clicking goes through the photo's own listener, and focus is then kept on the tile.
        temp.binding.tileImage.callOnClick();
        temp.binding.tileImage.requestFocus();
    }

    private final MediaPickerRecyclerAdapter.PhotoViewHolder item;

    FocusClickAction(MediaPickerRecyclerAdapter.PhotoViewHolder item) {
        this.item = item;
    }
}
