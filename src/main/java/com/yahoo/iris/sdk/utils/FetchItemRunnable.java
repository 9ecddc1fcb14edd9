/*
 * Reads one entry from a TwoLevelCache's disk layer on a background thread and hands it back
 * through a blocking queue to the caller waiting on it.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.concurrent.BlockingDeque;

final class FetchItemRunnable implements Runnable {
	private final TwoLevelCache cache;

	private final BlockingDeque queue;

	private final String key;

	@Override
	public final void run() {

		try {
			// The one-element array lets a null result, from a miss or an unopened cache, still be
			// queued, because the deque refuses null elements.
			queue.put(new Object[] { cache.readFromDisk(key) });
		} catch (InterruptedException e) {
			if (Log.logLevel <= android.util.Log.ERROR)
				Log.error("TwoLevelCache",
						"Error waiting for item to be produced from the DiskLRUCache" + e);
			YCrashManager.logHandledException(e);
		}
	}

	FetchItemRunnable(TwoLevelCache cache, BlockingDeque outputQueue, String key) {
		this.cache = cache;
		this.queue = outputQueue;
		this.key = key;
	}
}
