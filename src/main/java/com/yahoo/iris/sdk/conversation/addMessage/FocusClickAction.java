/*
 * Action that performs a click on a picker photo holder's tile image and then requests focus for
 * that image, in that order.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.lib.function.Action0;

final class FocusClickAction implements Action0 {

    @Override
    public final void call() {
        item.binding.tileImage.callOnClick();
        item.binding.tileImage.requestFocus();
    }

    private final MediaPickerRecyclerAdapter.PhotoViewHolder item;

    FocusClickAction(MediaPickerRecyclerAdapter.PhotoViewHolder item) {
        this.item = item;
    }
}
