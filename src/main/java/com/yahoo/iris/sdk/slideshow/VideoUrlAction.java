/*
 * Observer of a video item's load data that copies the video URI into the holder; updates without
 * video data are ignored and leave the previous URI in place.
 */
package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.lib.function.Action1;

final class VideoUrlAction implements Action1 {

    private final VideoSlideshowHolder owner;

    VideoUrlAction(VideoSlideshowHolder videoSlideshowHolder) {
        owner = videoSlideshowHolder;
    }

    @Override
    public final void call(Object obj) {
        VideoLoadData videoLoadData = (VideoLoadData) obj;
        if (null == videoLoadData.videoData) return;
        owner.videoUri = videoLoadData.videoData.uri;
    }
}
