/*
 * Checks one JSON message and, when its "messageType" starts with "CACHE_JS" and its "msg" is not
 * blank, queues a DiskCacheWriter on the shared serial executor so the write runs after earlier
 * cache tasks. Empty objects, a missing or null type, other types and blank text are ignored, and
 * JSON errors are only logged. No result is published to the service's callback.
 */
package comms.yahoo.com.docspad;

import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a JSON message and schedules caching of its CACHE_JS content
 */
public final class MessageHandler implements Runnable {
	private final DocspadDiskCacheService service;
	private final JSONObject message;

	@Override
	public final void run() {
		JSONObject response = message;
		if (!Utils.isEmptyJsonObject(response)) {
			String msgType = null;
			try {
				if (!response.isNull("messageType")) {
					msgType = response.getString("messageType");
					if (Log.logLevel <= android.util.Log.DEBUG) {
						Log.debug("DocspadDiskCacheService", "onCallback : msgType = " + msgType);
					}
					// Both "CACHE_JS_0" and "CACHE_JS_1" pass this test; DiskCacheWriter then
					// picks the cache key from the exact type.
					if (msgType.startsWith("CACHE_JS")) {
						String msg = response.getString("msg");
						if (!Utils.isBlank(msg)) {
							//Get appropriate task and execute
							DocspadDiskCacheService.executor.execute(new DiskCacheWriter(service, msgType, msg));
						}
					}
				}
			} catch (JSONException je) {
				Log.errorWithMessageAndThrowable("DocspadDiskCacheService", "saveDataInfo :", je);
			}
		}
		// With no registered callback this only writes a debug log line; nothing is stopped here.
		if (service.resultCallback == null && Log.logLevel <= android.util.Log.DEBUG) {
			Log.debug("DocspadDiskCacheService", "persistWebDataToDiskCache : self stop service ");
		}
	}

	public MessageHandler(DocspadDiskCacheService service, JSONObject message) {
		this.service = service;
		this.message = message;
	}
}
