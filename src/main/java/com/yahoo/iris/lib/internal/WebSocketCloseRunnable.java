package com.yahoo.iris.lib.internal;

import okhttp3.WebSocket;

/** Closes the bridge's socket normally (code 1000). */
final class WebSocketCloseRunnable implements Runnable {
    private final WebSocketBridge bridge;

    /* package */ WebSocketCloseRunnable(WebSocketBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        // Read once, so the null check and the close see the same socket.
        WebSocket socket = bridge.webSocket;
        if (socket != null && !socket.close(1000, null)) {
            // Already closing or closed: drop whatever is still queued.
            socket.cancel();
        }
    }
}
