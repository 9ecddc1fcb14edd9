/*
 * Appends one chunk of script text to a DiskLruCache entry chosen by message type, as a task on
 * the service's serial executor. "CACHE_JS_0" writes to cacheKey0; every other type writes to
 * cacheKey1, and is skipped when the two entries' current lengths together exceed docSizeLimit.
 * Because the cache cannot append in place, the old value is read and rewritten, followed by the
 * new text. Then the entry is committed and the journal flushed. An IOException aborts the edit,
 * and snapshots and the stream are closed in every case.
 */
package comms.yahoo.com.docspad;

import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * DiskCacheWriter appends received script content to the matching disk cache entry
 */
final class DiskCacheWriter implements Runnable {
	private final DocspadDiskCacheService service;
	private final String messageType;
	private final String msg;

	@Override
	public void run() {
		// The cache is opened by InitialDataLoader, so a write that arrives before it opens or
		// after it closes is dropped.
		if (service.diskCache == null || service.diskCache.isClosed()) {
			Log.error("DocspadDiskCacheService", "onCallback : DiskLruCache is not initialized");
			return;
		}
		com.jakewharton.disklrucache.DiskLruCache.Editor editor = null;
		OutputStream outputStream = null;
		com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = null;
		com.jakewharton.disklrucache.DiskLruCache.Snapshot newSnapshot = null;

		try {
			// For example "CACHE_JS_1" gives isValue1 true and targets cacheKey1, while
			// "CACHE_JS_0" targets cacheKey0.
			boolean isValue1 = !messageType.equals("CACHE_JS_0");
			String key = isValue1 ?
					service.cacheKey1 : service.cacheKey0;
			snapshot = service.diskCache.get(key);
			if (isValue1) {
				newSnapshot = service.diskCache.get(service.cacheKey0);
				// Only the stored lengths are summed, not the incoming msg: with 3 MB under key1
				// and 2.5 MB under key0 the total 5.5 MB exceeds 5242880 bytes and nothing is
				// written.
				if ((snapshot == null ? 0 : snapshot.getLength(0)) + (newSnapshot == null ? 0 : newSnapshot.getLength(0)) > DocspadDiskCacheService.docSizeLimit) {
					if (Log.logLevel <= android.util.Log.WARN) {
						Log.warn("DocspadDiskCacheService", "onCallback : max doc size has reached, not caching");
					}
					return;
				}
			}
			String oldValue = null;
			if (snapshot != null) {
				oldValue = snapshot.getString(0);
			}
			// DiskLruCache returns null from edit while another edit of the same key is open.
			editor = service.diskCache.edit(key);
			if (editor == null) {
				Log.error("DocspadDiskCacheService", "onCallback : editor is null ");
				return;
			}
			// Index 0 is the entry's only value, since the cache is opened with one value per
			// entry.
			outputStream = editor.newOutputStream(0);
			if (!Utils.isBlank(oldValue)) {
				outputStream.write(oldValue.getBytes());
			}
			outputStream.write(msg.getBytes());
			// The entry is committed first, then the cache's journal is flushed.
			editor.commit();
			service.diskCache.flush();
		} catch (IOException be) {
			Log.errorWithMessageAndThrowable("DocspadDiskCacheService", "saveDataInfo :", be);
			if (editor != null) {
				try {
					// Aborting discards the partial write, so the entry keeps its last committed
					// content.
					editor.abort();
				} catch (IOException ie) {
					//ignore
				}
			}
		} finally {
			if (snapshot != null) {
				snapshot.close();
			}
			if (newSnapshot != null) {
				newSnapshot.close();
			}
			if (outputStream != null) {
				try {
					// Errors while closing the stream are only logged; they do not undo a commit
					// that already happened.
					outputStream.flush();
					outputStream.close();
				} catch (IOException ie) {
					Log.errorWithMessageAndThrowable("DocspadDiskCacheService", "onCallback : outputStream.close()", ie);
				} catch (IllegalStateException e) {
					Log.errorWithMessageAndThrowable("DocspadDiskCacheService", "onCallback :", e);
				}
			}
		}
	}

	DiskCacheWriter(DocspadDiskCacheService service, String messageType, String msg) {
		this.service = service;
		this.messageType = messageType;
		this.msg = msg;
	}
}
