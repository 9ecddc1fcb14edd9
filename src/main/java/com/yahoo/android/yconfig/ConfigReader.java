/*
 * Reads typed values for one namespace from the primary store of a ValueCollector, building a
 * PropertyKey from the namespace and the requested key on every call. When store.primary is null
 * or holds no value for the key, each getter falls back: false for booleans, the caller's default
 * for ints and null for JSON.
 */
package com.yahoo.android.yconfig;

import android.content.Context;

import com.yahoo.android.yconfig.internal.PropertyKey;
import com.yahoo.android.yconfig.internal.ValueCollector;

import org.json.JSONObject;

public final class ConfigReader {

    public final ValueCollector store;
    public final String namespace;
    private Object fallback;
    private Context context;

    public ConfigReader(Context context, String namespace, Object default_, ValueCollector store) {
        this.context = context;
        this.namespace = namespace;
        this.fallback = default_;
        this.store = store;
    }

    /**
     * A null primary store and a missing value both yield false, so a caller cannot tell an absent
     * key from a stored false.
     */
    public final boolean getBoolean(String key) {
        PropertyKey propertyKey = new PropertyKey(namespace, key);
        if (store.primary != null) {
            Boolean populated = store.primary.getBoolean(propertyKey);
            if (populated == null) {
                return false;
            } else {
                return populated;
            }
        }
        return false;
    }

    /**
     * Example: getInt("limit", 5) returns 5 unless the primary store holds an Integer for this
     * namespace and "limit", in which case that value is unboxed and returned.
     */
    public final int getInt(String key, final int defaultVal) {
        PropertyKey propertyKey = new PropertyKey(namespace, key);
        int result = defaultVal;
        if (store.primary != null) {
            final Integer populated = store.primary.getInt(propertyKey);
            if (populated != null) {
                result = populated.intValue();
            }
        }
        return result;
    }

    public final JSONObject getJson(String key) {
        PropertyKey propertyKey = new PropertyKey(namespace, key);
        if (store.primary != null) {
            final JSONObject populated = store.primary.getJSONObject(propertyKey);
            if (populated == null) {
                return null;
            } else {
                return populated;
            }
        }
        return null;
    }


    /**
     * Holds three int constants, 1, 2 and 3, also gathered in order in VALUES.
     */
    public static final class ValueKind {

        public static final int FIRST = 0x00000001;


        public static final int SECOND = 0x00000002;


        public static final int THIRD = 0x00000003;


        private static final int[] VALUES = {FIRST, SECOND, THIRD};

        protected ValueKind() {
        }
    }
}
