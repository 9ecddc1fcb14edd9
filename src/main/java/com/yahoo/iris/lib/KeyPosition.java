package com.yahoo.iris.lib;

import com.yahoo.iris.lib.internal.Preconditions;

import java.util.Arrays;

/**
 * Where a sequence sits in its collation: an anchor key, how many elements to keep before the
 * anchor (kind) and how many from the anchor on (index). The empty key anchors at the start,
 * {@link Key#NONE} at the end.
 */
public final class KeyPosition {
    /**
     * Key EMPTY, kind 0, index 20: the first 20 elements of the collation.
     */
    private static final KeyPosition DEFAULT = withIndex(20);

    public final Key key;
    public final int kind;
    public final int index;

    private KeyPosition(Key key, int kind, int index) {
        Preconditions.checkNotNull(key);
        // Zero is allowed on both sides; a negative count throws here, not when the position is
        // used.
        Preconditions.checkArgument(kind >= 0 && index >= 0);
        this.key = key;
        this.kind = kind;
        this.index = index;
    }

    /** A window around key: before elements ahead of it, after elements from it on. */
    public static KeyPosition of(Key key, int before, int after) {
        return new KeyPosition(key, before, after);
    }

    /** The first count elements of the collation. */
    public static KeyPosition withIndex(int count) {
        return new KeyPosition(Key.EMPTY, 0, count);
    }

    /**
     * Same result as withIndex(count).
     */
    public static KeyPosition first(int count) {
        return withIndex(count);
    }

    public static KeyPosition ofSize(int count) {
        return withIndex(count);
    }

    /** The first page of the collation. */
    public static KeyPosition defaultInstance() {
        return DEFAULT;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KeyPosition)) {
            return false;
        }
        KeyPosition p = (KeyPosition) o;
        // Key, kind and index all count, so the same anchor with other counts is another position.
        return kind == p.kind && index == p.index && key.equals(p.key);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new int[] {key.hashCode(), kind, index});
    }

    @Override
    public final String toString() {
        return "KeyPosition(" + key + ", " + kind + ", " + index + ")";
    }
}
