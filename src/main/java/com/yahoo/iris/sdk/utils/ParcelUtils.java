/*
 * Null-tolerant helpers for reading a Parcelable from a Bundle and for retyping a Parcelable
 * array.
 */
package com.yahoo.iris.sdk.utils;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;

public final class ParcelUtils {
    public static Parcelable getParcelable(Bundle bundle, String key) {
        // A null bundle or a null or empty key returns null without touching the bundle.
        if (bundle == null || TextUtils.isEmpty(key)) {
            return null;
        }
        return bundle.getParcelable(key);
    }

    public static <T> T[] copyArray(Parcelable[] parcelables, Class<? extends T[]> type) {
        if (parcelables == null) {
            return null;
        }
        // Copies into a new array of the requested type; an element not of that type makes
        // Arrays.copyOf throw ArrayStoreException.
        return Arrays.copyOf(parcelables, parcelables.length, type);
    }
}
