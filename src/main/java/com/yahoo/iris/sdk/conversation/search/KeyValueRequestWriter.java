/*
 * Adds one fixed key and value to an outgoing RPC request body. Because putOpt skips the write
 * when the key or the value is null, the body is left unchanged in that case.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.RpcRequest;

import org.json.JSONException;
import org.json.JSONObject;

final class KeyValueRequestWriter implements RpcRequest.RequestPreparer {

    private final String key, value;

    @Override
    public final void prepare(JSONObject base) throws JSONException {
        base.putOpt(this.key, this.value);
    }

    KeyValueRequestWriter(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
