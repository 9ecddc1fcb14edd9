package com.yahoo.iris.lib;

import org.json.JSONException;
import org.json.JSONObject;

/** Writes an invite token into the payload of a request that looks up what the token invites to. */
public final class InviteTokenTeamWriter implements RpcRequest.RequestPreparer {

    private final InviteToken token;

    public InviteTokenTeamWriter(InviteToken token) {
        this.token = token;
    }

    @Override
    public void prepare(JSONObject r) throws JSONException {
        // Same payload layout as a group invite lookup, so both requests share one writer.
        InviteTokenGroupWriter.write(token, r);
    }
}
