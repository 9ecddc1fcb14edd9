/*
 * Turns event batches into compressed upload files on its own executor thread. The constructor
 * queues a task that derives a preferences name from the app package, restores the persisted batch
 * counter and opens an editor for it. sendBatch queues a task that wraps buildPayload's output
 * with a file version and device id, then asks the SamplingProvider to write it under a
 * millisecond-timestamp name ending in .YI13N. buildPayload numbers each batch from the counter
 * and persists the next value, so numbering continues across restarts.
 */
package com.yahoo.telemetry.delivery;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.yahoo.actor.BaseExecutor;
import com.yahoo.actor.ThreadBoundExecutor;
import com.yahoo.analytics.util.DataCallbacks;
import com.yahoo.analytics.util.EventBatch;
import com.yahoo.analytics.util.Utils;
import com.yahoo.cookie.AppInfo;
import com.yahoo.cookie.CookieProvider;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.Properties;
import java.util.zip.Deflater;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializes event batches into gzipped payloads and hands them to the file store.
 */
public final class NetworkSerializer extends ThreadBoundExecutor {
	private final Context context;
	private final Properties properties;
	private SamplingProvider uploader;
	private String endpoint;
	private CookieProvider dataProvider;
	private AppInfo sessionInfo;
	/**
	 * Static, so every instance shares the name set by the most recent constructor task;
	 * loadBatchNumber and the editor both read it, which is why it is assigned before either runs.
	 */
	private static String prefsName = "";
	/**
	 * Number given to the next batch; starts at 1 and is replaced by the stored value once the
	 * constructor task runs.
	 */
	private long batchNumber = 1;
	private SharedPreferences.Editor prefsEditor;

	public NetworkSerializer(BaseExecutor parent, Properties properties, String endpoint, Context context, SamplingProvider uploader,
                             CookieProvider dataProvider) {
		super("NetworkSerializer", parent);
		this.context = context;
		this.properties = properties;
		this.endpoint = endpoint;
		this.uploader = uploader;
		this.dataProvider = dataProvider;

		submit(new Runnable() {
			@Override
			public final void run() {
				prefsName = Utils.getAppPackageName(context) + "I13NBATCH";
				batchNumber = loadBatchNumber();
				// If opening the editor fails, prefsEditor stays null, putLong in buildPayload
				// throws inside its own catch, and the counter is simply not persisted.
				try {
					prefsEditor = context.getApplicationContext()
							.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
							.edit();
				} catch (Exception ignored) {
				}
			}
		});
	}

	public final void sendBatch(final EventBatch batch, final DataCallbacks.IntCallback callback) {
		submit(new Runnable() {
			@Override
			public final void run() {
				// A null or empty batch writes no file and reports 0 to the callback.
				if (batch == null || batch.size() == 0) {
					if(callback != null)
						callback.onResult(0);
					return;
				}
				JSONObject postBodyJson = new JSONObject();
				try {
					postBodyJson.put("fileversion", 1);
					// body must be built before _di is read, because buildPayload is what
					// refreshes sessionInfo, which is null until the first batch.
					postBodyJson.put("body", buildPayload(batch.toJsonArray()));
					postBodyJson.put("_di", sessionInfo.deviceId);
				} catch (JSONException ignored) {
				}
				final String filename = System.currentTimeMillis() + ".YI13N";
				uploader.writeFile(filename, postBodyJson, new DataCallbacks.WriteCallback() {
					@Override public final void onResult(final int result) {
						// Re-submits the write result so the caller's callback runs as a task on
						// this executor rather than inside the writer's callback.
						submit(new Runnable() {
							@Override public final void run() {
								if(callback != null)
									callback.onResult(result);
							}
						});
					}
				});
			}
		});
	}

	private String buildPayload(JSONArray array) {
		sessionInfo = dataProvider.getStateSnapshot();
		StringBuilder sb = new StringBuilder();
		JSONObject jsonLeadPacket = new JSONObject();
		try {
			// Uses the current number and then increments, so the stored value is the next one to
			// use: a stored 5 labels this batch 5 and saves 6.
			JSONObject batchParams = Utils.buildTransferJson(sessionInfo, batchNumber++);
			try {
				prefsEditor.putLong("I13NBATCHNUM", batchNumber);
				prefsEditor.apply();
			} catch (Exception e) {
				
			}
			jsonLeadPacket.put("r", array);
			jsonLeadPacket.put("bp", batchParams);
			Logger.debug("NetworkSerializer", "JSON Written into file : " + jsonLeadPacket.toString());
			Logger.debug("NetworkSerializer", "Batch param : " + batchParams.toString());
			String jsonString = new String(jsonLeadPacket.toString().getBytes("UTF-8"), "UTF-8");

			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The anonymous GZIPOutputStream subclass sets the protected deflater to the default
			// level; writes are buffered 4096 bytes at a time.
			BufferedOutputStream bos = new BufferedOutputStream(new GZIPOutputStream(baos) {
				{
					def.setLevel(Deflater.DEFAULT_COMPRESSION);
				}
			}, 4096);
			bos.write(jsonString.getBytes("UTF-8"));
			// Closing flushes the buffer and writes the gzip trailer; toByteArray must come after
			// this or the compressed data would be incomplete.
			bos.close();
			// The Base64 text, which carries line breaks under Base64.DEFAULT, is embedded in this
			// statement string, and the whole string is then URL-encoded as the q form field.
			String compressed = "INSERT INTO data.track2 (trackdata) VALUES ('"
					+ Base64.encodeToString(baos.toByteArray(), android.util.Base64.DEFAULT) + "')";
			sb.append(URLEncoder.encode("q", "UTF-8")).append("=").append(URLEncoder.encode(compressed, "UTF-8"));
		} catch (Exception e) {
			// A failure before the final append leaves sb empty, so an empty string is returned.
			Logger.errorWithThrowable("NetworkSerializer", "Error happened when constructing payload : ", e);
		}
		return sb.toString();
	}

	/**
	 * Reads the stored counter from the prefsName preferences, falling back to 1 when it is absent
	 * or on any error.
	 */
	private long loadBatchNumber() {
		long num = 1;
		try {
			num = context.getApplicationContext()
					.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
					.getLong("I13NBATCHNUM", 1);
		} catch (Exception e) {

		}
		return num; 
	}
}
