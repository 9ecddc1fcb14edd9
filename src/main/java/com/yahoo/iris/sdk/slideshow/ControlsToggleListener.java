/*
 * Forwards each click on the view it is attached to into VideoSlideshowHolder.toggleControls,
 * which flips the playback controls between shown and hidden.
 */
package com.yahoo.iris.sdk.slideshow;

import android.view.View;

final class ControlsToggleListener implements View.OnClickListener {
    private final VideoSlideshowHolder owner;

    ControlsToggleListener(VideoSlideshowHolder videoSlideshowHolder) {
        owner = videoSlideshowHolder;
    }

    @Override
    public final void onClick(View v) {
        owner.toggleControls();
    }
}
