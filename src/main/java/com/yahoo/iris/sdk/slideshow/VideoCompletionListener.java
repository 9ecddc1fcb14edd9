/*
 * When a video finishes, it rewinds the video and shows the controls again through the holder's
 * replay, without restarting playback.
 */
package com.yahoo.iris.sdk.slideshow;

import android.media.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    private final VideoSlideshowHolder owner;

    VideoCompletionListener(VideoSlideshowHolder videoSlideshowHolder) {
        owner = videoSlideshowHolder;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        owner.replay();
    }
}
