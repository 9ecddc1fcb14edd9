package com.yahoo.iris.lib;

import org.json.JSONException;
import org.json.JSONObject;

/** Writes an invite token into the payload of a request that accepts the invite. */
public final class InviteTokenGroupWriter implements RpcRequest.RequestPreparer {

    private final InviteToken token;

    public InviteTokenGroupWriter(InviteToken token) {
        this.token = token;
    }

    @Override
    public void prepare(JSONObject r) throws JSONException {
        write(token, r);
    }

    /** The target goes under "teamId" or "groupId" by the link type, the code under "inviteCode". */
    static void write(InviteToken token, JSONObject r) throws JSONException {
        // Exactly one of "teamId" and "groupId" is written, the same names InviteInfoParser reads.
        r.put(token.linkType == InviteInfo.InviteLinkType.TEAM ? "teamId" : "groupId", token.targetId);
        // Putting a null value removes the key, so a null code leaves out "inviteCode".
        r.put("inviteCode", token.code);
    }
}
