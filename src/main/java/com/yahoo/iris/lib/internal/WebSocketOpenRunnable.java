package com.yahoo.iris.lib.internal;

/** Tells the native side, on the data thread, that the socket is open. */
final class WebSocketOpenRunnable implements Runnable {
    private final WebSocketBridge bridge;

    /* package */ WebSocketOpenRunnable(WebSocketBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        // A cancelled socket no longer reports to native.
        if (!bridge.cancelled) {
            // Fields are read when the runnable runs on the data thread, not when it is posted.
            bridge.nativeOnOpen(bridge.nativePtr);
        }
    }
}
