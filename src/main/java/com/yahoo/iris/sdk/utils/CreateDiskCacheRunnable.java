/*
 * Opens the disk layer of a TwoLevelCache. It must run on a background thread, because
 * openDiskCache asserts that it is not on the main thread.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.io.IOException;

final class CreateDiskCacheRunnable implements Runnable {
	private final TwoLevelCache cache;

	@Override
	public final void run() {
		try {
			cache.openDiskCache();
		} catch (IOException e) {
            // On failure diskCache stays unset, so disk reads return null and writes are skipped.
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("TwoLevelCache", "Error creating TwoLevelCache", e);
            }
            YCrashManager.logHandledException(e);
		}
	}

	CreateDiskCacheRunnable(TwoLevelCache cache) {
		this.cache = cache;
	}
}
