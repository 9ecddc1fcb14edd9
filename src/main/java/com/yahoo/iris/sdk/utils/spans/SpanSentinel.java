package com.yahoo.iris.sdk.utils.spans;

/**
 * Helper sentinel class for returning an initial value from an observable for
 * spans.
 */
public final class SpanSentinel {

    /**
     * Single shared instance, so callers test for it with == rather than equals.
     */
    public static final SpanSentinel INSTANCE = new SpanSentinel();

    private SpanSentinel() {}
}
