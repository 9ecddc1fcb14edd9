/*
 * Opens an OkHttp WebSocket on behalf of native code and relays its events back through native
 * methods keyed by nativePtr. Native calls to create, send and cancel must run on the
 * Dispatch.data thread; sends and closes are queued on one shared single-thread executor, so
 * socket writes leave that thread and stay in call order. Incoming messages are streamed to native
 * code straight from the listener callbacks as data chunks followed by an end marker, while open
 * and failure are posted back to Dispatch.data as runnables.
 */
package com.yahoo.iris.lib.internal;

import com.yahoo.iris.lib.Session;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.Response;
import okhttp3.WebSocketListener;
import okhttp3.internal.ws.RealWebSocket;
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

    /**
     * Native factory; nativePtr identifies the native peer that every native callback receives.
     */
    @CalledByNative
    private static WebSocketBridge create(long nativePtr, String url, String[] headers) {
        return new WebSocketBridge(nativePtr, url, headers);
    }

    final long nativePtr;
    /**
     * Set once by notifyFailure so only one failure is posted, even if the constructor fails or
     * both onClosed and onFailure fire.
     */
    private AtomicBoolean failed = new AtomicBoolean(false);
    /**
     * Stays null if construction failed, so closeSocket then queues nothing.
     */
    WebSocket webSocket;
    /**
     * Touched only on the data thread, so cancel queues at most one close.
     */
    boolean cancelled = false;

    private WebSocketBridge(long nativePtr, String url, String[] headers) {
        Dispatch.data.assertOnThread();
        this.nativePtr = nativePtr;
        try {
            Request.Builder rb = new Request.Builder().url(url);
            // Headers arrive flattened as name, value pairs; an odd count throws, which the catch
            // below turns into a reported failure.
            Preconditions.checkArgument(headers.length % 2 == 0);
            for (int i = 0, length = headers.length; i < length; i += 2) {
                rb.addHeader(headers[i], headers[i + 1]);
            }

            OkHttpClient httpClient;
            Session.getInstance();

            httpClient = Session.getHttpClient();


            Request request = rb.build();
            BridgeListener listener = new BridgeListener();
            // The Random is what RealWebSocket uses for the handshake key and frame masks.
            RealWebSocket wsConn = new RealWebSocket(request, listener, new Random());
            // Builds the HTTP/1.1-only client and the version 13 upgrade request, then starts
            // the connection asynchronously; the listener's callbacks report the result later.
            wsConn.connect(httpClient);
            webSocket = wsConn;
        } catch (Throwable t) {
            String message = "Failed to initialize with url=" + url;
            YCrashManager.logHandledException(new Exception(message));
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("WebSocketBridge", message, t);
            }
            notifyFailure();
            return;
        }
    }

    @CalledByNative
    private void cancel() {
        Dispatch.data.assertOnThread();
        // Repeated cancels are ignored so only one close is queued.
        if (!cancelled) {
            cancelled = true;
            closeSocket();
        }
    }

    @CalledByNative
    private void send(byte[] data, boolean binary) {
        Dispatch.data.assertOnThread();
        executor.execute(new WebSocketSendRunnable(this, binary, data));
    }

    /* package */ void closeSocket() {
        Dispatch.data.assertOnThread();
        if (webSocket != null) {
            // Queued behind pending sends on the same executor, so earlier sends run before the
            // close.
            executor.execute(new WebSocketCloseRunnable(this));
        }
    }

    private void notifyFailure() {
        // Constructor and listener threads can both reach this; compareAndSet lets only the first
        // caller post WebSocketFailureRunnable.
        if (failed.compareAndSet(false, true)) {
            Dispatch.data.post(new WebSocketFailureRunnable(this));
        }
    }

    /* package */ final native void nativeOnOpen(long nativePtr);

    /* package */ final native void nativeOnMessageData(long nativePtr, byte[] data,
                                                        int offset, int len);

    /* package */ final native void nativeOnMessageEnd(long nativePtr, boolean binary);

    /* package */ final native void nativeDestroy(long nativePtr);

    final class BridgeListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // Open is reported through a runnable posted to the data thread, not from the socket's
            // callback thread.
            Dispatch.data.post(new WebSocketOpenRunnable(WebSocketBridge.this));
        }

        /**
         * One stream per listener, reused for every binary message; each array write becomes a
         * nativeOnMessageData call.
         */
        private final OutputStream outputStream = new NativeOutputStream();

        @Override
        public void onMessage(WebSocket webSocket, ByteString source) {
            try {
                source.write(outputStream);
                // calls NativeOutputStream
                nativeOnMessageEnd(nativePtr, true);
            } catch (IOException ex) {
                // On an IOException the end marker is not sent and the error is only logged; no
                // failure reaches native code.
                YCrashManager.logHandledException(ex);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {

            // Text frames are encoded as UTF-8 and delivered as one chunk, then ended with binary
            // set to false.
            byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
            nativeOnMessageData(nativePtr, utf8, 0, utf8.length);
            nativeOnMessageEnd(nativePtr, false);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            // 1000 is the normal-closure code; other codes are logged, but every close, normal or
            // not, reaches native code as a failure.
            if (code != 1000) {
                String message = "WebSocket closed abnormally (code=" + code + ", reason=" + reason + ")";
                YCrashManager.logHandledException(new Exception(message));
                if (Log.logLevel <= android.util.Log.DEBUG) {
                    Log.debug("WebSocketBridge", message);
                }
            }
            notifyFailure();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            if (Log.logLevel <= android.util.Log.DEBUG) {
                Log.debug("WebSocketBridge", "WebSocket failed: " + t.getMessage());
            }
            notifyFailure();
        }
    }

    /**
     * Adapts OutputStream to the native data callback; only the array form of write is supported.
     */
    private final class NativeOutputStream extends OutputStream {
        @Override
        public void write(byte[] buffer, int offset, int length) {
            // Offset and length are passed through, so native code reads only that slice of the
            // buffer.
            nativeOnMessageData(nativePtr, buffer, offset, length);
        }

        @Override
        public void write(int one) throws IOException {
            throw new IOException();
        }
    }
}
