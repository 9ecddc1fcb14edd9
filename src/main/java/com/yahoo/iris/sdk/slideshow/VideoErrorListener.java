/*
 * On a playback error, hides the loading spinner and returns true, marking the error as handled so
 * that the completion listener, and with it replay, is not triggered.
 */
package com.yahoo.iris.sdk.slideshow;

import android.media.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    private final VideoSlideshowHolder owner;

    VideoErrorListener(VideoSlideshowHolder videoSlideshowHolder) {
        owner = videoSlideshowHolder;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        owner.binding.progressBar.hideLoading();
        return true;
    }
}
