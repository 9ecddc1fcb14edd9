/*
 * Runnable that reports a failed HTTP request by completing the given bridge with a null response
 * and the stored exception.
 */
package com.yahoo.iris.lib.internal;

final class HttpFailureRunnable implements Runnable {
    private final HttpBridge bridge;
    private final Exception error;

    /* package */ HttpFailureRunnable(HttpBridge bridge, Exception error) {
        this.bridge = bridge;
        this.error = error;
    }

    @Override
    public void run() {
        bridge.complete(null, error);
    }
}
