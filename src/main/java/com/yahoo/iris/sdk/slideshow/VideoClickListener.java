/*
 * Handles taps on the play button by starting the video view, and does nothing when playback is
 * already running.
 */
package com.yahoo.iris.sdk.slideshow;

import android.view.View;

final class VideoClickListener implements View.OnClickListener {

    private final VideoSlideshowHolder owner;

    VideoClickListener(VideoSlideshowHolder videoSlideshowHolder) {
        owner = videoSlideshowHolder;
    }

    @Override
    public final void onClick(View v) {
        if (!owner.binding.vvPlayback.isPlaying()) {
            owner.binding.vvPlayback.start();
        }
    }
}
