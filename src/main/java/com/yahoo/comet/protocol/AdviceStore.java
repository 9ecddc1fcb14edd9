/*
 * Keeps the server's latest advice as string pairs in a concurrent map. The constructor and
 * putDefaults() store timeout 5000, interval 0 and reconnect retry; put() overwrites single keys,
 * and no key is ever removed.
 */
package com.yahoo.comet.protocol;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * This is an internal class that saves advice value, (reconnect, timeout, interval)
 */
public final class AdviceStore {

    private final ConcurrentMap<String, String> values;

    public AdviceStore() {
        values = new ConcurrentHashMap<String, String>();
        putDefaults();
    }

    public final String get(String key) {
        return values.get(key);
    }

    public final void put(String key, String value) {
        values.put(key, value);
    }

    final void putDefaults() {
        values.put("timeout", "5000");
        values.put("interval", "0");
        values.put("reconnect", "retry");
    }
}
