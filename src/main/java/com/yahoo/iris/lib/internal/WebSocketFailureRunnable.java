package com.yahoo.iris.lib.internal;

/**
 * Ends the native side of a socket that closed or failed, on the data thread; the native peer is
 * destroyed and hears nothing more from this bridge.
 */
final class WebSocketFailureRunnable implements Runnable {
    private final WebSocketBridge bridge;

    /* package */ WebSocketFailureRunnable(WebSocketBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        // Unlike the open notice, there is no cancelled check: the native peer is freed either
        // way.
        bridge.nativeDestroy(bridge.nativePtr);
    }
}
