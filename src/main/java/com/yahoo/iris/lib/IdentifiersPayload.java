/*
 * Prepares an RPC payload by writing each contact's URI string, in array order, into an
 * "identifiers" JSON array. PrepareRequestTask calls it after setting "msg".
 */
package com.yahoo.iris.lib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Adds the identifiers to the JSON payload. */
public final class IdentifiersPayload implements RpcRequest.RequestPreparer {

    private final Contact[] identifiers;

    @Override
    public void prepare(JSONObject r) throws JSONException {
        // A null element throws here, and PrepareRequestTask reports that as a prepare failure.
        final Contact[] identifiers = this.identifiers;
        final JSONArray a = new JSONArray();
        for (Contact identifier : identifiers) {
            a.put(identifier.toUriString());
        }
        r.put("identifiers", a);
    }

    public IdentifiersPayload(Contact[] identifiers) {
        this.identifiers = identifiers;
    }
}
