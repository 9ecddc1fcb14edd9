/*
 * Fills in the body of a Search RPC request. It writes the fragment's query as "message", then the
 * page limit and the summary flag, then any fields from an optional extra writer, and last a
 * continuation if one is given.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.text.TextUtils;

import com.yahoo.iris.lib.RpcRequest;

import org.json.JSONException;
import org.json.JSONObject;

final class SearchRequestWriter implements RpcRequest.RequestPreparer {

    private final boolean summary;
    private final int limit;
    private final String continuation;
    private final RpcRequest.RequestPreparer extraWriter;
    private final SearchStoreFragment fragment;

    @Override
    public final void prepare(JSONObject json) throws JSONException {
        // The query is read from the fragment when prepare runs, not when this writer is built,
        // and putOpt leaves the field out when the query is null.
        json.putOpt("message", this.fragment.query);
        json.putOpt("limit", this.limit);
        json.put("summary", this.summary);
        // The extra writer runs after the base fields, so any message, limit or summary it puts
        // replaces the value written above.
        if (this.extraWriter != null) {
            this.extraWriter.prepare(json);
        }
        // A null or empty continuation leaves the field out. One that is written replaces any
        // continuation the extra writer set, because this step runs last.
        if (!TextUtils.isEmpty(this.continuation)) {
            json.put("continuation", this.continuation);
        }
    }

    SearchRequestWriter(SearchStoreFragment fragment, int limit, boolean summary, RpcRequest.RequestPreparer extraWriter, String continuation) {
        this.fragment = fragment;
        this.limit = limit;
        this.summary = summary;
        this.extraWriter = extraWriter;
        this.continuation = continuation;
    }
}
