package com.yahoo.iris.lib;

import android.support.annotation.Keep;

import java.util.Objects;

import org.chromium.base.CalledByNative;

/**
 * A location, identified by its place name.
 */

@Keep
public final class Location {

    /**
     * Name of the place, such as "LA Live".
     */
    public final String placeName;

    private Location(String placeName) {
        this.placeName = placeName;
    }

    /**
     * Native code calls this; the signature must match the native caller.
     */
    @CalledByNative
    public static Location create(String placeName) {
        return new Location(placeName);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        Location that = (Location) object;

        // Place names may be null here and still compare equal.
        return Objects.equals(placeName, that.placeName);
    }

    @Override
    public final int hashCode() {
        // Null place names are hashed consistently with equals.
        return Objects.hashCode(placeName) + 31;
    }
}
