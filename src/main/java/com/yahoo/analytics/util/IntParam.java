/*
 * Pairs a string key with an int value as a fixed Event.
 */
package com.yahoo.analytics.util;

public final class IntParam extends Event {
    public final String key;

    public final int value;

    public IntParam(String key, int value) {
        super();
        // Stored as passed, without validation.
        this.key = key;
        this.value = value;
    }
}
