package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.function.Action2;

import org.json.JSONObject;

/**
 * Reads the reply to an invite lookup: the team or group it leads to and the token that accepts
 * it. The callback gets the target's key and the invite info.
 */
public final class InviteInfoParser implements Action1<JSONObject> {

    private final String appId;
    private final Action2<Key, InviteInfo> callback;

    public InviteInfoParser(String appId, Action2<Key, InviteInfo> callback) {
        this.appId = appId;
        this.callback = callback;
    }

    @Override
    public void call(JSONObject response) {
        // The null default makes a missing "teamId" take the group branch, instead of reading it
        // as "".
        String teamId = response.optString("teamId", null);
        InviteToken token;
        Key key;
        if (teamId != null) {
            token = new InviteToken(InviteInfo.InviteLinkType.TEAM, appId, teamId, response.optString("inviteCode"));
            key = Key.forTeamId(teamId);
        } else {
            // A missing "groupId" or "inviteCode" reads as "".
            String groupId = response.optString("groupId");
            token = new InviteToken(InviteInfo.InviteLinkType.GROUP, appId, groupId, response.optString("inviteCode"));
            key = Key.forGroupId(groupId);
        }
        // The key and token name the same team or group.
        callback.call(key, new InviteInfo(token));
    }
}
