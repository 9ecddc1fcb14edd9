/*
 * Holds an immutable pair of a type string and a source item key, built from native code through
 * create and compared by value; either field may be null.
 */
package com.yahoo.iris.lib;

import android.support.annotation.Keep;

import java.util.Objects;

import org.chromium.base.CalledByNative;

/**
 * ItemReference points to an Item by type & sourceItemKey.
 */

@Keep
public final class ItemReference {

    public final String type;
    public final Key sourceItemKey;

    private ItemReference(String type,
                          Key sourceItemKey) {
        this.type = type;
        this.sourceItemKey = sourceItemKey;
    }

    @CalledByNative
    public static ItemReference create(String type,
                                       Key sourceItemKey) {
        return new ItemReference(type, sourceItemKey);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        ItemReference that = (ItemReference) object;

        // True only when both type and sourceItemKey are equal; two nulls count as equal.
        return !(!Objects.equals(type, that.type) || !Objects.equals(sourceItemKey, that.sourceItemKey));
    }

    @Override
    public final int hashCode() {
        // Like equals, this accepts a null type or sourceItemKey.
        int result = 31 + Objects.hashCode(type);
        // Example: with both fields null, the result is 31 * 31 = 961.
        result = 31 * result + Objects.hashCode(sourceItemKey);
        return result;
    }

    /**
     * Returns sourceItemKey, or null if it is null or empty.
     */
    public final Key getSourceItemKey() {
        // The public field keeps the value it was given; only this getter turns a zero-length key
        // into null.
        return (sourceItemKey == null || sourceItemKey.getData().length == 0) ? null : sourceItemKey;
    }
}
