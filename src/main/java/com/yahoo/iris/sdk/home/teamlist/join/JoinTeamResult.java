/*
 * Result of a successful join, plus two static helpers for the join screen: a length check on the
 * code, and a factory that combines the body writer and both callbacks into one
 * AcceptTeamInviteWithCode request.
 */
package com.yahoo.iris.sdk.home.teamlist.join;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.RpcRequest;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

public final class JoinTeamResult {

    public final String status;
    public final String teamId;

    public JoinTeamResult(String status, String teamId) {
        this.status = status;
        this.teamId = teamId;
    }

    public static boolean isValidInviteCode(String code) {
        // Only the length counts: any 8-character string passes, while null or a 7- or 9-character
        // string fails.
        return code != null && code.length() == 8;
    }

    public static RpcRequest createJoinRequest(Session session, String code, ActionCallback<JoinTeamResult> actionCallback, AnalyticsTracker analyticsTracker, String inviteMethod) {
        return new RpcRequest(session, "AcceptTeamInviteWithCode",
                new InviteCodeJsonWriter(code),
                new JoinSuccessCallback(actionCallback, code, inviteMethod, analyticsTracker),
                new JoinFailureCallback(actionCallback));
    }
}
