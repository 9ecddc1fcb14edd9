/*
 * Thin wrapper over one private SharedPreferences file that writes string values synchronously
 * with commit and dumps the whole file as a JSON object string.
 */
package com.yahoo.platform.mobile.push;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * 
 * Wrapper for SharedPreference
 *
 */
public final class PrefsStore {
    SharedPreferences prefs;

    public PrefsStore(Context context, String prefsName) {
	this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public final void putValue(String key, String value) {
	SharedPreferences.Editor editor = prefs.edit();
	editor.putString(key, value);
	editor.commit();
    }

    public final String toJson() {
	try {
	    return new JSONObject(prefs.getAll()).toString();
	} catch (Exception ex) {
	    // Any failure while building the JSON falls back to an empty object string rather than
	    // null.
	    return "{}";
	}
    }
}
