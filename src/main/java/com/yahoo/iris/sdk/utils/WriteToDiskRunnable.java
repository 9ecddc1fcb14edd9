/*
 * Writes one serialized value under a disk key into a TwoLevelCache's disk layer, off the main
 * thread. It gets an editor, writes the string as UTF-8 into value slot 0, and then commits. On an
 * I/O error it aborts the edit. Failures are logged and reported to the crash manager rather than
 * thrown.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.io.IOException;
import java.io.OutputStreamWriter;

final class WriteToDiskRunnable implements Runnable {
	private final TwoLevelCache cache;

	private final String key;

	private final TwoLevelCache.Cacheable value;

    WriteToDiskRunnable(TwoLevelCache cache, String key, TwoLevelCache.Cacheable value) {

        this.cache = cache;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        ((ThreadUtils) cache.helperProvider.get()).assertNotMainThread();
        // Before the disk cache is opened, the write is dropped and the value lives only in the
        // memory cache.
        if (cache.diskCache == null) {
            return;
        }
        com.jakewharton.disklrucache.DiskLruCache.Editor editor = null;
        try {
            editor = cache.diskCache.edit(key);
        } catch (IOException e) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("TwoLevelCache", "Error getting edit to put to disk cache", e);
            }
            YCrashManager.logHandledException(e);
            return;
        }
        // edit returns null while another edit of the same key is open, so this write is skipped.
        if (editor == null) {
            return;
        }
        try {
            String json = cache.serializer.serialize(value);
            OutputStreamWriter out = null;
            try {
                out = new OutputStreamWriter(editor.newOutputStream(0), java.nio.charset.StandardCharsets.UTF_8);
                out.write(json);
            } finally {
                // The writer is closed before commit so the buffered text reaches the file.
                com.yahoo.mobile.client.crash.Utils.closeQuietly(out);
            }
            editor.commit();
        } catch (IOException e) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("TwoLevelCache", "Error writing object to ObjectOutputStream to put to disk cache", e);
            }
            YCrashManager.logHandledException(e);
            try {
                // Abort releases the key's edit and discards the partial write.
                editor.abort();
            } catch (IOException e2) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.errorWithMessageAndThrowable("TwoLevelCache", "Error aborting editor after exception", e2);
                }
                YCrashManager.logHandledException(e2);
            }
        }
    }
}
