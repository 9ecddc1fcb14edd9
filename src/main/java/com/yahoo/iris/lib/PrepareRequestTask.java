/*
 * Builds an RpcRequest's JSON body on the data thread. It sets "msg" to the operation name, lets
 * the optional preparer add fields, stores the body and sends. Any exception while building
 * completes the request with an error instead of sending.
 */
package com.yahoo.iris.lib;

import org.json.JSONObject;

final class PrepareRequestTask implements Runnable {
    private final RpcRequest request;
    private final String name;
    private final RpcRequest.RequestPreparer preparer;

    @Override
    public void run() {
        JSONObject r;
        try {
            r = new JSONObject();
            r.put("msg", name);
            if (preparer != null) {
                preparer.prepare(r);
            }
        } catch (Exception e) {
            request.complete(null, new Exception(name + ": prepare failed", e));
            return;
        }
        // Stored on the request so that resends after a crumb or cookie refresh reuse the same
        // body.
        request.requestBody = okhttp3.RequestBody.create(RpcRequest.JSON_MEDIA_TYPE, r.toString());
        request.send();
    }

    PrepareRequestTask(RpcRequest request, String name, RpcRequest.RequestPreparer preparer) {
        this.request = request;
        this.name = name;
        this.preparer = preparer;
    }
}
