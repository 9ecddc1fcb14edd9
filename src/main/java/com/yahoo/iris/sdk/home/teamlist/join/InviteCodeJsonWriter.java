/*
 * Writes the invite code into the JSON body of the AcceptTeamInviteWithCode request under the key
 * "inviteCode"; a JSONException from put() propagates out of prepare().
 */
package com.yahoo.iris.sdk.home.teamlist.join;

import com.yahoo.iris.lib.RpcRequest;

import org.json.JSONException;
import org.json.JSONObject;

final class InviteCodeJsonWriter implements RpcRequest.RequestPreparer {

    private final String inviteCode;

    @Override
    public final void prepare(JSONObject jSONObject) throws JSONException {
        jSONObject.put("inviteCode", this.inviteCode);
    }

    InviteCodeJsonWriter(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
