package com.yahoo.iris.lib.internal;

/**
 * Toggles whether or not assertions are enabled.
 */
public final class AssertionConfig {
    /**
     * Parsed at runtime so the value is not a compile-time constant.
     */
    public static final boolean assertionsEnabled = Boolean.valueOf("true");
}
