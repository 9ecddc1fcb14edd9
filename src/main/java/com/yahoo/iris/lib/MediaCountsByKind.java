/*
 * Immutable pair of photo and video counts, made by native code through create and equal only when
 * both counts match.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

import java.util.Objects;

import org.chromium.base.CalledByNative;

/**
 * Counts of photos and videos.
 */

@Keep
public final class MediaCountsByKind {

    public final int photoCount;
    public final int videoCount;

    private MediaCountsByKind(int photoCount, int videoCount) {
        this.photoCount = photoCount;
        this.videoCount = videoCount;
    }

    @CalledByNative
    public static MediaCountsByKind create(int photoCount, int videoCount) {
        return new MediaCountsByKind(photoCount, videoCount);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        MediaCountsByKind that = (MediaCountsByKind) object;

        return photoCount == that.photoCount && videoCount == that.videoCount;
    }

    @Override
    public final int hashCode() {
        // Objects.hash of one int is 31 + value. Example: 2 photos and 1 video give 31 + 33 = 64,
        // then 31 * 64 + 32 = 2016.
        int result = 31 + Objects.hash(photoCount);
        result = 31 * result + Objects.hash(videoCount);
        return result;
    }
}
