/*
 * Runnable that carries a response and an error and, when run, hands both to the callback's bridge
 * through complete, on whatever thread executes it.
 */
package com.yahoo.iris.lib.internal;

import okhttp3.Response;

final class HttpResponseRunnable implements Runnable {
    private final HttpBridge.ResponseCallback callback;
    private final Response response;
    private final Exception error;

    /* package */ HttpResponseRunnable(HttpBridge.ResponseCallback callback, Response response, Exception error) {
        this.callback = callback;
        this.response = response;
        this.error = error;
    }

    @Override
    public void run() {
        callback.bridge.complete(response, error);
    }
}
