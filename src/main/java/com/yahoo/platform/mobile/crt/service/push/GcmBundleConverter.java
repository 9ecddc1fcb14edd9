/*
 * Turns a GCM message bundle into a JSON payload, converting each String extra into a nested
 * object, an array or a plain string. It then copies three message meta values into top-level keys
 * of that JSON. It plugs into PushDispatcherBase by overriding its extraction hooks.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.yahoo.platform.mobile.push.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GcmBundleConverter extends PushDispatcherBase {

	GcmBundleConverter(final Context context) {
		super(context);
	}

	/**
	 * Both parse helpers return null for null input or text that does not parse. getPayloadJson
	 * relies on this to fall through to the next type.
	 */
	private static JSONObject parseJsonObject(String str) {
		if (str == null)
			return null;

		JSONObject obj = null;
		try {
			obj = new JSONObject(str);
		} catch (org.json.JSONException e) {
		}
		return obj;
	}

	private static JSONArray parseJsonArray(String str) {
		if (str == null)
			return null;

		JSONArray array = null;
		try {
			array = new JSONArray(str);
		} catch (org.json.JSONException e) {
		}
		return array;
	}

	@Override
	final JSONObject extractInfo(JSONObject json) {
		// copy the message meta data into the notification data
		try {
			json.put("MSGSDK_META_MID", getMetaInfo(json, "mid"));
			json.put("MSGSDK_META_TOPIC", getMetaInfo(json, "topic"));
			// A null meta value makes put remove the key. A JSONException skips the remaining
			// puts.
			json.put("MSGSDK_META_YID", getMetaInfo(json, "yid"));
		} catch (JSONException e) { }

		return json;
	}

	@Override
	final JSONObject getPayloadJson(Bundle notification) {
		JSONObject payload = new org.json.JSONObject();

		for (String key : notification.keySet()) {
			try {
				// only String values are converted
				if (notification.get(key) instanceof String) {
					String str = notification.getString(key);
					// try parsing to JSONObject, JSONArray and String in order
					JSONObject obj;
					JSONArray arr;
					// For example, {"a":1} becomes an object and [1,2] an array. "hello" or "123"
					// stays a string, since neither parse succeeds.
					if ((obj = parseJsonObject(str)) != null)
						payload.put(key, obj);
					else if ((arr = parseJsonArray(str)) != null)
						payload.put(key, arr);
					else
						payload.put(key, str);
				}
			} catch (JSONException e) {
				// A failing key is logged and skipped, and the loop continues with the remaining
				// keys.
				if (Logger.level <= Log.DEBUG) {
					Logger.logDebug("GCMPubImpl",
							"getNotificationInfo(), JSONException "
									+ e.getMessage());
				}
			}
		}

		return payload;
	}

	@Override
	final String getPayloadMessage(Bundle notification) {
		return null;
	}
}
