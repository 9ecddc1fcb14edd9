/*
 * Turns an ADM message bundle into a JSON payload by parsing its single "payload" string extra,
 * then copies three message meta values into top-level keys of that JSON. It plugs into
 * PushDispatcherBase by overriding its extraction hooks.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.yahoo.platform.mobile.push.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdmBundleConverter extends PushDispatcherBase {

	AdmBundleConverter(final Context context) {
		super(context);
	}

	/**
	 * Returns null both for null input and for text that is not a JSON object, so callers test one
	 * result for both cases.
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

	@Override
	final JSONObject extractInfo(JSONObject json) {
		// copy the message meta data into the notification data
		try {
			// If getMetaInfo yields null, put removes the key instead of storing it. A
			// JSONException here skips the remaining puts.
			json.put("MSGSDK_META_MID", getMetaInfo(json, "mid"));
			json.put("MSGSDK_META_TOPIC", getMetaInfo(json, "topic"));
			json.put("MSGSDK_META_YID", getMetaInfo(json, "yid"));
		} catch (JSONException e) { }

		return json;
	}
	@Override
	final JSONObject getPayloadJson(Bundle notification) {
		if (Logger.level <= Log.VERBOSE) {
			for (String k : notification.keySet()) {
				Logger.logVerbose("ADMPubImpl", k + " = " + notification.get(k));
			}
		}
		// A missing or malformed "payload" extra yields an empty object, so callers never receive
		// null.
		JSONObject payload = parseJsonObject(notification.getString("payload"));
		if (payload == null) {
			payload = new org.json.JSONObject();
		}

		return payload;
	}

	@Override
	final String getPayloadMessage(Bundle notification) {
		return null;
	}
}
