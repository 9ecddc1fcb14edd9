package com.yahoo.telemetry;

import com.yahoo.analytics.util.Utils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parameters of one event: keys to values, kept as strings in the order they were put.
 */
public final class EventParams {

    /**
     * Putting an existing key again replaces its value but keeps its original position.
     */
    public final Map<String, String> params = new LinkedHashMap<String, String>();

    /** A null value removes the key. */
    public final void put(String key, Object value) {
        set(key, value == null ? null : String.valueOf(value));
    }

    /**
     * This is also the path for put, which turns values into text with String.valueOf, so 3
     * arrives as "3".
     */
    public final void set(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    /**
     * Drops the entries whose key or value may not be sent.
     */
    public final void complete() {
        // Removal goes through the iterator, because removing from params directly while looping
        // would throw ConcurrentModificationException.
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            if (!Utils.isValidKey(entry.getKey()) || !Utils.isValidValue(entry.getValue())) {
                it.remove();
            }
        }
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                // An entry JSONObject rejects, such as one with a null key, is left out instead of
                // failing the whole conversion.
                json.put(entry.getKey(), entry.getValue());
            } catch (JSONException ignored) {
            }
        }
        return json;
    }
}
