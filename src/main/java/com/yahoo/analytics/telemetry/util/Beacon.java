package com.yahoo.analytics.telemetry.util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One linked view (beacon) of an event: its key/value pairs.
 */
public final class Beacon {
    private final Map<String, String> values;

    public Beacon(Map<String, String> values) {
        // The map is copied so later changes to the caller's map do not show here. Null becomes an
        // empty map.
        this.values = values == null ? new HashMap<String, String>() : new HashMap<String, String>(values);
    }

    public final JSONObject toJson() {
        return new JSONObject(values);
    }
}
