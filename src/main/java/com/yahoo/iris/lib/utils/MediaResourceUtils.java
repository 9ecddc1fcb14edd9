package com.yahoo.iris.lib.utils;

import android.net.Uri;

import com.yahoo.iris.lib.MediaResource;

/** Picks, from the sizes a media is offered in, the one to load for a view of a given size. */
public final class MediaResourceUtils {
    private MediaResourceUtils() {
    }

    /**
     * The smallest resource at least width x height; when none is that large, the largest one.
     * Null entries are skipped; null when there is none.
     */
    public static MediaResource pickForSize(MediaResource[] resources, int width, int height) {
        if (resources == null) {
            return null;
        }
        MediaResource smallestCovering = null;
        MediaResource largest = null;
        for (MediaResource resource : resources) {
            if (resource == null) {
                continue;
            }
            // Long, since width times height can pass Integer.MAX_VALUE for large sizes.
            long area = (long) resource.width * resource.height;
            if (resource.width >= width && resource.height >= height
                    && (smallestCovering == null || area < (long) smallestCovering.width * smallestCovering.height)) {
                smallestCovering = resource;
            }
            if (largest == null || area > (long) largest.width * largest.height) {
                largest = resource;
            }
        }
        // E.g. 320x240, 640x480, 1280x960: a 500x400 view gets 640x480, a 2000x1500 view 1280x960;
        // an empty array gives null.
        return smallestCovering != null ? smallestCovering : largest;
    }

    /** The uri of {@link #pickForSize}'s choice, or null. */
    public static Uri getBestFitUri(MediaResource[] resources, int width, int height) {
        MediaResource resource = pickForSize(resources, width, height);
        return resource != null ? resource.uri : null;
    }
}
