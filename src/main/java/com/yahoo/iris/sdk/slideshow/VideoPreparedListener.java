/*
 * Once the player has prepared the video, it hides the loading spinner, routes playback state
 * changes and taps on the video to the holder, and starts playback. Taps toggle the controls only
 * after this point.
 */
package com.yahoo.iris.sdk.slideshow;

import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    private final VideoSlideshowHolder owner;

    VideoPreparedListener(VideoSlideshowHolder videoSlideshowHolder) {
        owner = videoSlideshowHolder;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        owner.binding.progressBar.hideLoading();
        owner.binding.vvPlayback.setPlaybackListener(state -> owner.onVisibilityChanged(state));
        owner.binding.vvPlayback.setOnClickListener(new ControlsToggleListener(owner));
        owner.binding.vvPlayback.start();
    }
}
