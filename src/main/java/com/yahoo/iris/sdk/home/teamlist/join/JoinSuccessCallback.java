/*
 * Success path of the join RPC, which still checks the reply. It reads "msg" and "teamId", reports
 * null to the callback unless msg equals "Success" exactly, and otherwise logs a group_joined
 * event with the team id, code and join type before passing a JoinTeamResult to the callback.
 */
package com.yahoo.iris.sdk.home.teamlist.join;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class JoinSuccessCallback implements Action1 {

    private final ActionCallback callback;
    private final String inviteCode;
    private final String joinType;
    private final AnalyticsTracker analytics;

    @Override
    public final void call(Object jSONObject) {
        JSONObject jsonObject = (JSONObject) jSONObject;
        // optString never returns null, so a reply without msg fails the equality check below and
        // is treated as a failure.
        String status = jsonObject.optString("msg");
        String teamId = jsonObject.optString("teamId");
        if (!"Success".equals(status)) {
            callback.call(null);
            return;
        }

        Map<String, Object> eventData = new HashMap<>(3);
        eventData.put("groupID", teamId);
        eventData.put("invite", inviteCode);
        eventData.put("type", joinType);
        AnalyticsTracker.trackEvent("group_joined", com.valvatec.events.AnalyticsConstants.EventType.STANDARD, com.valvatec.events.AnalyticsConstants.Category.UNCATEGORIZED, eventData);

        callback.call(new JoinTeamResult(status, teamId));
    }

    JoinSuccessCallback(ActionCallback callback, String inviteCode, String joinType, AnalyticsTracker analytics) {
        this.callback = callback;
        this.inviteCode = inviteCode;
        this.joinType = joinType;
        this.analytics = analytics;
    }
}
