/*
 * Pauses the video when its window loses focus; regaining focus does not resume playback, so the
 * user has to start it again.
 */
package com.yahoo.iris.sdk.slideshow;

import android.view.ViewTreeObserver;

final class VideoFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {

    private final VideoSlideshowHolder owner;

    VideoFocusListener(VideoSlideshowHolder videoSlideshowHolder) {
        owner = videoSlideshowHolder;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus && owner.binding.vvPlayback.isPlaying()) {
            owner.binding.vvPlayback.pause();
        }
    }
}
