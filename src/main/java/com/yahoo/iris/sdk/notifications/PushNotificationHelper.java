/*
 * Holds a lazily supplied ThreadUtils and hands out one shared zero-length string array.
 */
package com.yahoo.iris.sdk.notifications;

import com.yahoo.iris.sdk.utils.ThreadUtils;

public final class PushNotificationHelper {
    private static final String[] EMPTY = new String[0];
    dagger.Lazy<ThreadUtils> cacheProvider;

    PushNotificationHelper(dagger.Lazy<ThreadUtils> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    /**
     * Returns the same instance on every call, since a zero-length array has no elements to
     * change.
     */
    static final String[] getEmptyArray() {
        return EMPTY;
    }
}
