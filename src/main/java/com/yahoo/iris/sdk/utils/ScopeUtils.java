/*
 * Null-tolerant helpers for closing Releasable objects and tracking them in collections. closeAll
 * closes each item through closeQuietly, so one failing close does not stop the rest, and then
 * empties the collection.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Releasable;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.Collection;
import java.util.Set;

public final class ScopeUtils {

    /**
     * Null is ignored. An Exception from close is swallowed after being logged at error level,
     * when the log level allows, and reported as a handled exception to the crash manager.
     */
    public static void closeQuietly(Releasable scoped) {
        if (scoped != null) {
            try {
                scoped.close();
            } catch (Exception e) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.errorWithMessageAndThrowable("ScopeUtils", "Scoped item not successfully closed", e);
                }
                YCrashManager.logHandledException(e);
            }
        }
    }

    public static void closeAll(Collection<Releasable> collection) {
        // checkNotNull returns false for null, and these methods then return without doing
        // anything.
        if (!PreconditionUtils.checkNotNull(collection, "Collection cannot be null")) {
            return;
        }

        for (final Releasable scoped : collection) {
            closeQuietly(scoped);
        }

        collection.clear();
    }

    /**
     * Takes a Set, so adding an item that is already present has no effect.
     */
    public static void addScoped(Set<Releasable> collection, Releasable scoped) {
        if (!PreconditionUtils.checkNotNull(collection, "Collection cannot be null")) {
            return;
        }

        if (!PreconditionUtils.checkNotNull(scoped, "scoped should not be null")) {
            return;
        }

        collection.add(scoped);
    }

    public static void removeScoped(Set<Releasable> collection, Releasable scoped) {
        if (!PreconditionUtils.checkNotNull(collection, "Collection cannot be null")) {
            return;
        }

        if (!PreconditionUtils.checkNotNull(scoped, "scoped should not be null")) {
            return;
        }

        collection.remove(scoped);
    }
}
