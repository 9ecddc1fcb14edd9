package comms.yahoo.com.docspad;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.MainThreadPoster;
import com.yahoo.mobile.client.share.util.NamedThreadFactory;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * This service provides an API to fetch saved documents locally
 */
public class DocspadDiskCacheService extends Service {

	/**
	 * 5242880 bytes is 5 * 1024 * 1024. The combined size of the two cached script entries must
	 * stay under this.
	 */
	static long docSizeLimit = 5242880; // max .js size = 5MB
	/**
	 * 52428800 bytes is 50 * 1024 * 1024. This is the total size passed to the disk cache when it
	 * is opened.
	 */
	static long cacheSizeLimit = 52428800; // max main cache size = 50MB

	/**
	 * Holds the result of an asynchronous cache task
	 */
	public static final class CacheResult {
		public String content;
		public int status = Status.PENDING;
		public boolean needsWrite = true;

		/**
		 * Possible states of a result
		 */
		public static final class Status {
			public static final int ERROR = 1;
			public static final int PENDING = 2;
			public static final int SUCCESS = 3;
			private static final int[] values = {ERROR, PENDING, SUCCESS};

			protected Status() {
			}
		}
	}

	/**
	 * Callback interface to receive potential data
	 */
	public interface ResultCallback {
		void onResult(CacheResult result);
	}

	/**
	 * Serial Executor used for reading and writing to local cache
	 */
	public final static ExecutorService executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("DocspadSerialExecutor"));

	String docId;
	String wssid;
	String ymReqId;
	String fullUrl;
	Context context;
	com.jakewharton.disklrucache.DiskLruCache diskCache;
	String cacheKey0;
	String cacheKey1;
	public ResultCallback resultCallback;

	/** The binder returned to bound clients. */
	private final LocalBinder binder = new LocalBinder();

	/**
	 * LocalBinder is used to bind with the service
	 */
	public final class LocalBinder extends Binder {
		public DocspadDiskCacheService getService() {
			return DocspadDiskCacheService.this;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The system may redeliver a null intent. With no document to load, the service stops
		// right away.
		if (intent == null) {
			Log.error("DocspadDiskCacheService", "On startCommand abort with null intent");
			this.stopSelf();
			return START_NOT_STICKY;
		}
		context = this.getApplicationContext();

		Bundle extras = intent.getExtras();
		docId = extras.getString("DocspadActivity.docId");
		wssid = extras.getString("DocspadActivity.wssid");
		ymReqId = extras.getString("DocspadActivity.ymreqid");
		fullUrl = extras.getString("DocspadActivity.fullUrl");
		// The keys are hex hash strings derived from the document id. Entry "_0" and entry "_1"
		// are the two script parts of one document.
		cacheKey0 = Integer.toHexString((docId + "_0").hashCode());
		cacheKey1 = Integer.toHexString((docId + "_1").hashCode());

		executor.execute(new InitialDataLoader(this));

		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		if (Log.logLevel <= android.util.Log.DEBUG) {
			Log.debug("DocspadDiskCacheService", "Binding service");
		}

		return binder;
	}

	/**
	 * Publishes result to waiting caller
	 * 
	 * @param result
	 *            the result to publish
	 */
	final void publishResult(final CacheResult result) {
		// Any non-success result is tracked before delivery. The callback itself always runs on
		// the main thread.
		if (result.status != CacheResult.Status.SUCCESS) {
			DocspadUtil.trackEvent("docspad_document_failure", null);
		}
		MainThreadPoster.post(new Runnable() {
			@Override
			public void run() {
				// The callback is read at delivery time, so a callback set or cleared after
				// posting is what decides delivery.
				if (resultCallback != null) {
					resultCallback.onResult(result);
				}
			}
		});
	}

	/**
	 * Gets file from asset folder
	 * 
	 * @param context
	 *            context used to access the assets
	 * @param assetFileName
	 *            path of the asset file
	 * @return the content of the asset file
	 * @throws IOException
	 *             IO Exception
	 */
	static String readAsset(Context context, String assetFileName) throws IOException {
		StringBuilder fileData = new StringBuilder();
		String sLine;
		BufferedReader reader = null;
		try {
			InputStream stream = context.getAssets().open(assetFileName);

			reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));

			while ((sLine = reader.readLine()) != null) {
				// Each line's terminator is replaced by the platform separator, and a separator is
				// also added after the last line.
				fileData.append(sLine).append(System.getProperty("line.separator"));
			}
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ie) {
					Log.errorWithMessageAndThrowable("DocspadDiskCacheService", "readFromAsset closing stream:", ie);
				}
			}
		}
		return fileData.toString();
	}

	/**
	 * Read and return any Strings from a DiskLruCache
	 * 
	 * @param diskCache
	 *            diskCache service used to read from disk cache
	 * @param key
	 *            cacheKey for the document
	 * @param staleKey
	 *            Key used by a stale document
	 * @return the string from DiskLruCache or null if not exists or read
	 *         exception
	 */
	public static String readFromCache(com.jakewharton.disklrucache.DiskLruCache diskCache, String key, String staleKey) {
		String msg = null;
		com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = null;
		try {
			// A null or closed cache is treated as unusable, and the
			// method returns null.
			if (diskCache == null || diskCache.isClosed()) {
				Log.error("DocspadDiskCacheService", "readFromDiskLruCache : DiskLruCache is not initialized");
				return msg;
			}
			snapshot = diskCache.get(key);
			if (snapshot == null) {
				if (Log.logLevel <= android.util.Log.WARN) {
					Log.warn("DocspadDiskCacheService", "readFromDiskLruCache : snapshot is null, is not available ");
				}
				return msg;
			} else {
				msg = snapshot.getString(0);
				// If the primary entry is present but blank, the entry at staleKey is removed.
				if (Utils.isBlank(msg) && !Utils.isBlank(staleKey)) {
					diskCache.remove(staleKey);
				}
			}
		} catch (IOException be) {
			Log.errorWithMessageAndThrowable("DocspadDiskCacheService", "readFromDiskLruCache : ", be);
			// Read failures are reported as null, just like a missing entry.
			msg = null;
		} finally {
			if (snapshot != null) {
				snapshot.close();
			}
		}
		return msg;
	}

}
