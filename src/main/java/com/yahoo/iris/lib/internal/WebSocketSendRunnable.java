/*
 * Carries one message to the bridge's current socket, read when the task runs, and writes it as a
 * binary frame or as UTF-8 text; when no socket is set, the message is dropped.
 */
package com.yahoo.iris.lib.internal;

import java.nio.charset.StandardCharsets;

import okhttp3.WebSocket;
import okio.ByteString;

/** Sends one message on the bridge's socket; binary data as bytes, otherwise as UTF-8 text. */
final class WebSocketSendRunnable implements Runnable {
    private final WebSocketBridge bridge;
    private final boolean binary;
    private final byte[] data;

    /* package */ WebSocketSendRunnable(WebSocketBridge bridge, boolean binary, byte[] data) {
        this.bridge = bridge;
        this.binary = binary;
        this.data = data;
    }

    @Override
    public void run() {
        // Read at run time, not at construction, so a message queued before a socket is set, or
        // after it is cleared, is dropped here.
        WebSocket socket = bridge.webSocket;
        if (socket == null) {
            return;
        }
        if (binary) {
            socket.send(ByteString.of(data));
        } else {
            socket.send(new String(data, StandardCharsets.UTF_8));
        }
    }
}
