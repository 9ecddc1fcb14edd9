/*
 * Handles the invite info looked up for a token. Unless the activity is closing, it sends the
 * matching accept RPC and routes the outcome to an AcceptResultAction. A null info shows the
 * invitation error toast and returns home instead.
 */
package com.yahoo.iris.sdk.join;

import com.yahoo.iris.lib.InviteInfo;
import com.yahoo.iris.lib.InviteToken;
import com.yahoo.iris.lib.InviteTokenGroupWriter;
import com.yahoo.iris.lib.InviteTokenResultParser;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.RequestFailureHandler;
import com.yahoo.iris.lib.RpcRequest;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Action2;

final class AcceptInviteAction implements Action2<Key, InviteInfo> {

  private final JoinActivity activity;

  AcceptInviteAction(JoinActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void call(Key key, InviteInfo inviteInfo) {
    // Without invite info there is no token to accept, so the request is skipped entirely.
    if (inviteInfo == null) {
      activity.showInvitationErrorAndGoHome();
    } else if (!activity.isFinishing()) {
      InviteToken inviteToken = inviteInfo.inviteToken;
      Session session = activity.sessionProvider5.get();

      AcceptResultAction acceptResultAction = new AcceptResultAction(activity, inviteInfo);
      // The link type picks the RPC method name, and the same name is handed to the failure
      // handler.
      String s = inviteToken.linkType == InviteInfo.InviteLinkType.TEAM ? "AcceptTeamInvite" : "AcceptGroupInvite";
      new RpcRequest(session, s, new InviteTokenGroupWriter(inviteToken), new InviteTokenResultParser(acceptResultAction), new RequestFailureHandler(s, acceptResultAction));
    }
  }
}
