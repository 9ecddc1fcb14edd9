/*
 * Decides whether a Media item is a video by comparing its kind with the literal "video". The
 * comparison is case-sensitive, and a null kind yields false because equals is called on the
 * literal.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Media;

public final class MediaKindUtils {

    /**
     * Checks whether the kind of the media is video
     *
     * @param media - media object for the media file
     * @return true if the media is non-null and its kind is "video", false otherwise
     */
    public static boolean isVideo(final Media media) {

        // A null media is reported through Check and treated as not a video.
        if (PreconditionUtils.checkNotNull(media, "MediaQuery cannot be null")) {
            return "video".equals(media.getKind());
        } else {
            return false;
        }
    }
}
