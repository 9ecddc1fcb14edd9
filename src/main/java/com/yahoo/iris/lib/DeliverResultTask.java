/*
 * Posted to the main thread by RpcRequest.complete. It hands the request's outcome to exactly one
 * of its callbacks, unless the request was already finished, then drops both callback references.
 */
package com.yahoo.iris.lib;

import org.json.JSONObject;

final class DeliverResultTask implements Runnable {
    private final RpcRequest request;
    private final JSONObject response;
    private final Exception error;

    @Override
    public void run() {
        if (!request.finished) {
            if (response != null) {
                request.onSuccess.call(response);
            } else {
                request.onError.call(error);
            }
        }
        request.clearCallbacks();
    }

    DeliverResultTask(RpcRequest request, JSONObject response, Exception e) {
        this.request = request;
        this.response = response;
        this.error = e;
    }
}
