/*
 * Forwards any click on the view it is set on to the fragment it was built with, passing true to
 * setRoomTypeSelected; the clicked view is ignored.
 */
package com.yahoo.iris.sdk.new_channel;

import android.view.View;

/**
 * Click handler that marks the room type as selected on the owning fragment.
 */
final class PrivateChannelClickListener implements View.OnClickListener {

    private final NewChannelFragment owner;

    @Override
    public final void onClick(View v) {
        owner.setRoomTypeSelected(true);
    }

    PrivateChannelClickListener(NewChannelFragment owner) {
        this.owner = owner;
    }
}
