/*
 * Deletes a TwoLevelCache's disk layer and opens a fresh one in the same directory. It runs on a
 * background thread because openDiskCache refuses the main thread.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.io.IOException;

public final class RecreateDiskCacheRunnable implements Runnable {
    private final TwoLevelCache cache;

    @Override
    public final void run() {
        try {
            // Only a cache that is already open is recreated; before the first open this does
            // nothing.
            if (cache.diskCache != null) {
                cache.diskCache.delete();
                // delete closes the cache, so it must be reopened here, and the new instance
                // replaces diskCache.
                cache.openDiskCache();
            }
        } catch (IOException e) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("TwoLevelCache", "Error creating TwoLevelCache after deletion", e);
            }
            YCrashManager.logHandledException(e);
        }
    }

    public RecreateDiskCacheRunnable(TwoLevelCache cache) {

        this.cache = cache;
    }
}
