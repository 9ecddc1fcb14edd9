package com.yahoo.iris.lib.internal;

import com.yahoo.iris.lib.Session;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.WebSocket;
import com.yahoo.iris.lib.internal.WebSocketListener;
import okhttp3.internal.Internal;
import okhttp3.internal.ws.RealWebSocket;
import okhttp3.internal.ws.RealWebSocket$2;
import okio.ByteString;

import org.chromium.base.CalledByNative;

/**
 * JNI wrapper for a WebSocket connection. Only created as a result of a JNI call.
 */
final class WebSocketBridge {

    /**
     * This moves work off the data thread while maintainng a single message per socket behavior.
     */
    private static final ScheduledExecutorService executor =
            Executors.newSingleThreadScheduledExecutor();

    @CalledByNative
    private static WebSocketBridge create(long nativePtr, String url, String[] headers) {
        return new WebSocketBridge(nativePtr, url, headers);
    }

    final long nativePtr;
    private AtomicBoolean failed = new AtomicBoolean(false);
    WebSocket webSocket;
    boolean cancelled = false;

    private WebSocketBridge(long nativePtr, String url, String[] headers) {
        Dispatch.data.assertOnThread();
        this.nativePtr = nativePtr;
        try {
            Request.Builder rb = new Request.Builder().a(url);
            // Headers come as flat name/value pairs, so the count must be even.
            Preconditions.checkArgument(headers.length % 2 == 0);
            for (int i = 0, length = headers.length; i < length; i += 2) {
                rb.a(headers[i], headers[i + 1]);
            }

            OkHttpClient httpClient;
            Session.getInstance();

            httpClient = Session.getHttpClient();


            Request request = rb.a();
            BridgeListener listener = new BridgeListener();
            RealWebSocket wsConn = new RealWebSocket(request, listener, new Random());
            OkHttpClient.Builder clientBuilder = httpClient.a();
            EventListener eventListener = EventListener.a;
            if (eventListener == null) {
                throw new NullPointerException("eventListener == null");
            }
            // Overrides the event listener on this builder only; the shared client stays
            // unchanged.
            clientBuilder.g_3 = EventListener.a(eventListener);

            List<Protocol> protocols = new ArrayList<>(RealWebSocket.a);
            // The WebSocket upgrade needs HTTP/1.1; an invalid protocol list fails setup through
            // the catch below.
            if (!protocols.contains(Protocol.HTTP_1_1)) {
                throw new IllegalArgumentException("protocols doesn't contain http/1.1: " + protocols);
            }
            if (protocols.contains(Protocol.HTTP_1_0)) {
                throw new IllegalArgumentException("protocols must not contain http/1.0: " + protocols);
            }
            if (protocols.contains(null)) {
                throw new IllegalArgumentException("protocols must not contain null");
            }
            // SPDY is removed so the connection cannot negotiate away from HTTP/1.1.
            protocols.remove(Protocol.SPDY_3);
            clientBuilder.c = Collections.unmodifiableList(protocols);
            OkHttpClient _client = clientBuilder.a();

            int pingIntervalMillis = _client.C;
            // Builds the handshake request from the original request with the standard version 13
            // upgrade headers.
            Request upgradeRequest = wsConn.b.a()
                    .a("Upgrade", "websocket")
                    .a("Connection", "Upgrade")
                    .a("Sec-WebSocket-Key", wsConn.e_4)
                    .a("Sec-WebSocket-Version", "13")
                    .a();
            wsConn.f_3 = Internal.a.a(_client, upgradeRequest);
            // Starts the connection asynchronously; the listener's callbacks report the result
            // later.
            wsConn.f_3.a(new RealWebSocket$2(wsConn, upgradeRequest, pingIntervalMillis));
            webSocket = wsConn;
        } catch (Throwable t) {
            String message = "Failed to initialize with url=" + url;
            YCrashManager.logHandledException(new Exception(message));
            if (Log.logLevel <= 6) {
                Log.errorWithMessageAndThrowable("WebSocketBridge", message, t);
            }
            notifyFailure();
            return;
        }
    }

    @CalledByNative
    private void cancel() {
        Dispatch.data.assertOnThread();
        // Repeated cancels are ignored, so close is queued at most once.
        if (!cancelled) {
            cancelled = true;
            closeSocket();
        }
    }

    @CalledByNative
    private void send(byte[] data, boolean binary) {
        Dispatch.data.assertOnThread();
        // The single-thread executor keeps sends and close in call order for every socket.
        executor.execute(new WebSocketSendRunnable(this, binary, data));
    }

    /* package */ void closeSocket() {
        Dispatch.data.assertOnThread();
        if (webSocket != null) {
            executor.execute(new WebSocketCloseRunnable(this));
        }
    }

    private void notifyFailure() {
        // Only the first close or failure event reaches native; later ones are dropped.
        if (failed.compareAndSet(false, true)) {
            Dispatch.data.post2(new WebSocketFailureRunnable(this));
        }
    }

    /* package */ final native void nativeOnOpen(long nativePtr);

    /* package */ final native void nativeOnMessageData(long nativePtr, byte[] data,
                                                        int offset, int len);

    /* package */ final native void nativeOnMessageEnd(long nativePtr, boolean binary);

    /* package */ final native void nativeDestroy(long nativePtr);

    final class BridgeListener extends WebSocketListener {
        @Override
        public void a() {
            Dispatch.data.post2(new WebSocketOpenRunnable(this));
        }

        private final OutputStream outputStream = new NativeOutputStream();

        @Override
        public void a(ByteString source) {
            try {
                // Writes through NativeOutputStream, which forwards the bytes to native code in
                // chunks.
                source.a(outputStream);
                // calls NativeOutputStream
                nativeOnMessageEnd(nativePtr, true);
            } catch (IOException ex) {
                YCrashManager.logHandledException(ex);
            }
        }

        @Override
        public void a(String text) {

            byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
            nativeOnMessageData(nativePtr, utf8, 0, utf8.length);
            nativeOnMessageEnd(nativePtr, false);
        }

        @Override
        public void a(int code, String reason) {
            // Code 1000 is a normal close; any other code is logged, and every close is reported
            // as a failure.
            if (code != 1000) {
                String message = "WebSocket closed abnormally (code=" + code + ", reason=" + reason + ")";
                YCrashManager.logHandledException(new Exception(message));
                if (Log.logLevel <= 3) {
                    Log.debug("WebSocketBridge", message);
                }
            }
            notifyFailure();
        }

        @Override
        public void a(Throwable t) {
            if (Log.logLevel <= 3) {
                Log.debug("WebSocketBridge", "WebSocket failed: " + t.getMessage());
            }
            notifyFailure();
        }
    }

    private final class NativeOutputStream extends OutputStream {
        @Override
        public void write(byte[] buffer, int offset, int length) {
            nativeOnMessageData(nativePtr, buffer, offset, length);
        }

        @Override
        public void write(int one) throws IOException {
            // Only the bulk write is supported, so single-byte writes fail and end the message
            // with an IOException.
            throw new IOException();
        }
    }
}
