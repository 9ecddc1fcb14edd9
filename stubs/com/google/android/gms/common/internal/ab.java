// Stand-in for Google Play services (com.google.android.gms.common.internal.Preconditions, shrunk as ab).
package com.google.android.gms.common.internal;

import android.text.TextUtils;

public final class ab {
    /** checkNotEmpty */
    public static String a(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
