/*
 * Runs one HTTP request through the session's OkHttp client for native code and reports the
 * outcome through nativeOnComplete. The constructor builds and enqueues the request. OkHttp
 * delivers the result on its own threads, and ResponseCallback posts it to the data thread.
 * complete then forwards the status code, Content-Type and body bytes, or a failure. The canceled
 * and completed flags stop a result from reaching native code after cancel and stop a second
 * result.
 */
package com.yahoo.iris.lib.internal;

import com.yahoo.iris.lib.Session;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.chromium.base.CalledByNative;

/** Makes an HTTP request and returns the response data to the native side. */
public final class HttpBridge {
    /**
     * Stays null when building or enqueueing the request threw.
     */
    private final Call call;
    private final long nativePtr;
    private boolean canceled;
    private boolean completed;

    @CalledByNative
    public static HttpBridge create(long nativePtr, String url, String[] headers, String mediaType, byte[] body, String filePath) {
        return new HttpBridge(nativePtr, url, headers, mediaType, body, filePath);
    }

    private HttpBridge(long nativePtr, String url, String[] headers, String mediaType, byte[] body, String filePath) {
        // Construction must happen on the data thread, the same thread that later reads and writes
        // the flags.
        Dispatch.data.assertOnThread();
        this.nativePtr = nativePtr;

        Call call = null;
        try {
            Request.Builder builder = new Request.Builder().url(url);
            if (headers != null) {
                // Headers come as flat name/value pairs: {"Accept", "application/json", "X-A",
                // "1"} sets two headers. An odd length throws and is reported as a failure.
                // header() replaces earlier values, so a repeated name keeps its last value.
                Preconditions.checkArgument(headers.length % 2 == 0);
                for (int ii = 0, len = headers.length; ii < len; ii += 2) {
                    builder.header(headers[ii], headers[ii + 1]);
                }
            }
            // MediaType.parse yields null for an unparseable string, and the body is then sent
            // without a content type.
            MediaType mediaTypeRef = mediaType != null ? MediaType.parse(mediaType) : null;
            // A byte body wins over filePath; with neither, the builder keeps its default GET
            // method.
            if (body != null) {
                builder.method("POST", RequestBody.create(mediaTypeRef, body));
            } else if (filePath != null) {
                File file = new File(filePath);
                // Files larger than 16777216 bytes (16 MiB) are rejected before any request
                // exists.
                if (file.length() > 16777216L) {
                    throw new IOException("File size exceeds maximum permitted");
                }
                builder.method("POST", RequestBody.create(mediaTypeRef, file));
            }
            Session.getInstance();
            call = Session.getHttpClient().newCall(builder.build());
            call.enqueue(new ResponseCallback(this));
        } catch (Exception e) {
            Exception wrapped = new Exception("Failed to start HTTP request", e);
            YCrashManager.logHandledException(wrapped);
            // The failure is posted rather than reported directly, so native code receives it
            // after create has returned the bridge.
            Dispatch.data.post(new HttpFailureRunnable(this, wrapped));
        }

        this.call = call;
    }

    @CalledByNative
    private void cancel() {
        Dispatch.data.assertOnThread();
        try {
            // A repeated cancel is logged and ignored. When call is null, canceled stays false, so
            // a posted start failure still reaches native code.
            if (this.canceled) {
                YCrashManager.logHandledException(new Exception("HTTP request canceled multiple times"));
                return;
            }
            if (this.call != null) {
                this.canceled = true;
                this.call.cancel();
            }
        } catch (Throwable t) {
            YCrashManager.logHandledException(new Exception("Failed to cancel HTTP request", t));
        }
    }

    private native void nativeOnComplete(long ptr, boolean success, int status, String contentType, byte[] content);

    private String getUrl(){
        String retString = "<null>";
        Call call = this.call;
        // Returns "<null>" for requests that never got a call, which keeps the debug log lines
        // below safe to build.
        if (call != null) {
            retString = call.request().url().toString();
        }

        return retString;
    }

    /*package*/ final void complete(Response data, Exception exception) {
        Dispatch.data.assertOnThread();
        // After a cancel, a late result is dropped without notifying native code.
        if (this.canceled) {
            return;
        }
        if (this.completed) {
            YCrashManager.logHandledException(new Exception("onComplete called multiple times for request"));
            return;
        }
        // Marked before the body is read, so a read failure still counts as the single completion.
        this.completed = true;

        try {
            if (data != null) {
                if (Log.logLevel <= android.util.Log.DEBUG) Log.debug("HttpBridge", "HTTP(" + getUrl() + ") => " + data.code());
                String contentType = data.header("Content-Type");
                byte[] content = data.body().bytes();
                // Any HTTP status, including 4xx and 5xx, is reported with success true and the
                // actual code.
                this.nativeOnComplete(this.nativePtr, true, data.code(), contentType, content);
            } else {
                fail(exception);
            }
        } catch (IOException e) {
            YCrashManager.logHandledException(e);
            fail(e);
        }
    }

    /** Hands the OkHttp result, which comes on its own threads, to the bridge. */
    static final class ResponseCallback implements Callback {
        /**
         * Created once per request in the constructor and handed to enqueue.
         */
        final HttpBridge bridge;

        ResponseCallback(HttpBridge bridge) {
            this.bridge = bridge;
        }

        @Override
        public final void onFailure(Call call, IOException e) {
            complete(null, e);
        }

        @Override
        public final void onResponse(Call call, Response data) {
            complete(data, null);
        }

        private void complete(Response data, Exception exception) {
            // Moves the result off OkHttp's threads onto the data thread, which
            // HttpBridge.complete asserts it runs on.
            Dispatch.data.post(new HttpResponseRunnable(this, data, exception));
        }
    }

    private void fail(Exception e) {
        if (Log.logLevel <= android.util.Log.DEBUG) Log.debugWithThrowable("HttpBridge", "HTTP(" + getUrl() + ") => failed", e);
        // A FileNotFoundException is reported as success with status 499 and no content; every
        // other failure is reported as success false with status 0.
        if (e instanceof FileNotFoundException) {
            this.nativeOnComplete(this.nativePtr, true, 499, null, null);
        } else {
            this.nativeOnComplete(this.nativePtr, false, 0, null, null);
        }
    }
}
