/*
 * Forwards any click to the fragment it was built with, passing false to setRoomTypeSelected, so
 * this and the true-passing listener drive one flag.
 */
package com.yahoo.iris.sdk.new_channel;

import android.view.View;

/**
 * Click handler that marks the room type as not selected on the owning fragment.
 */
final class PublicChannelClickListener implements View.OnClickListener {

    private final NewChannelFragment owner;

    @Override
    public final void onClick(View v) {
        owner.setRoomTypeSelected(false);
    }

    PublicChannelClickListener(NewChannelFragment owner) {
        this.owner = owner;
    }
}
