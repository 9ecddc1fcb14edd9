package com.yahoo.iris.lib.internal;

/** Switches the library's debug-only checks (thread asserts, leak and null checks). */
public final class DebugFlags {
    /**
     * Parsed at runtime, like {@link AssertionConfig#assertionsEnabled}, so it is not a
     * compile-time constant.
     */
    public static final boolean enabled = Boolean.valueOf("true");

    /**
     * No instances; only the static flag is used.
     */
    private DebugFlags() {
    }
}
