/*
 * Immutable file description (name, size and content hash) that native code builds through create.
 * It is compared and hashed by all three fields.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

import java.util.Objects;

import org.chromium.base.CalledByNative;

@Keep
public final class FileMeta {

    public final String name;

    public final long size;

    public final String contentHash;

    private FileMeta(String name, long size, String contentHash) {
        this.name = name;
        this.size = size;
        this.contentHash = contentHash;
    }

    @CalledByNative
    public static FileMeta create(String name, long size, String contentHash) {
        return new FileMeta(name, size, contentHash);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        FileMeta that = (FileMeta) obj;
        return Objects.equals(this.name, that.name) &&
               this.size == that.size &&
               Objects.equals(this.contentHash, that.contentHash);
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes size into a one-element array, which adds 31 to Long.hashCode(size).
        // For null strings and size 0 the result is ((31 + 0) * 31 + 31) * 31 + 0 = 30752.
        return ((31 + Objects.hashCode(name)) * 31 + Objects.hash(size)) * 31
                + Objects.hashCode(contentHash);
    }
}
