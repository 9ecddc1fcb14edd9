/*
 * Picks the media resource that best fits a requested width and height for a video and keeps it in
 * videoData. A null media leaves videoData null and logs an error when the log level allows.
 */
package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.lib.Media;
import com.yahoo.iris.lib.MediaResource;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.mobile.client.share.logging.Log;

/**
 * Holds the video resource for a given Media object.
 */
public final class VideoLoadData {

    public final MediaResource videoData;

    public VideoLoadData(Media media, int width, int height) {
        if (!PreconditionUtils.checkNotNull(media, "media must not be null")) {
            videoData = null;
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.error("LoadVideoData", "media must not be null");
            }
            return;
        }
        videoData = MediaResource.getBestMediaResource(media.getKey(), width, height, 3);
    }
}
