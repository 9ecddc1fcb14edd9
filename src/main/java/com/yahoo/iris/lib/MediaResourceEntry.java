/*
 * Immutable description of one resource: its width, height, url and media type, created by native
 * code through create and compared on all four fields.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

import java.util.Objects;

import org.chromium.base.CalledByNative;

/**
 * Contains dimensions, url & mimeType of provided resources
 */

@Keep
public final class MediaResourceEntry {

    public final int width;
    public final int height;
    public final String url;
    public final String mediaType;

    private MediaResourceEntry(int width,
                               int height,
                               String url,
                               String mediaType) {
        this.width = width;
        this.height = height;
        this.url = url;
        this.mediaType = mediaType;
    }

    @CalledByNative
    public static MediaResourceEntry create(int width, int height, String url, String mediaType) {
        return new MediaResourceEntry(width, height, url, mediaType);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        MediaResourceEntry that = (MediaResourceEntry) object;

        // Equal only when all four fields match; a null url or mediaType matches only another
        // null.
        return width == that.width &&
                height == that.height &&
                Objects.equals(url, that.url) &&
                Objects.equals(mediaType, that.mediaType);
    }

    @Override
    public final int hashCode() {
        // Objects.hash of one int is 31 + value, so a width of 100 gives 131 here, and 162 once
        // the leading 31 is added.
        int result = 31 + Objects.hash(width);
        result = 31 * result + Objects.hash(height);
        // A null url or mediaType hashes to 0, as equals accepts them.
        result = 31 * result + Objects.hashCode(url);
        result = 31 * result + Objects.hashCode(mediaType);
        return result;
    }
}
