/*
 * Acts on the join state computed for a team. A user who has already joined goes straight home to
 * the team's first group. Otherwise the app id, team id and invite string from JoinActivity are
 * wrapped in a team-type InviteToken. That token is sent to the token-info RPC, whose parsed info
 * or error reaches AcceptInviteAction.
 */
package com.yahoo.iris.sdk.join;

import com.yahoo.iris.lib.InviteInfo;
import com.yahoo.iris.lib.InviteInfoErrorHandler;
import com.yahoo.iris.lib.InviteInfoParser;
import com.yahoo.iris.lib.InviteToken;
import com.yahoo.iris.lib.InviteTokenTeamWriter;
import com.yahoo.iris.lib.RpcRequest;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class InviteTokenAction implements ActionCallback<JoinActivity.JoinState> {

  private final JoinActivity activity;
  private final String inviteToken;
  private final String inviteCode;

  InviteTokenAction(JoinActivity activity, String teamId, String inviteCode) {
    this.activity = activity;
    this.inviteToken = teamId;
    this.inviteCode = inviteCode;
  }

  @Override
  public final void call(JoinActivity.JoinState joinState) {
    // A null state is treated like not joined, so it still goes through the invite lookup.
    if (joinState != null && joinState.joined) {
      activity.goHome(joinState.groupKey);
    } else {
      InviteInfo.InviteLinkType inviteLinkType = InviteInfo.InviteLinkType.TEAM;
      activity.sessionProvider5.get();
      // The app id comes from the static Session config and is stored in the token.
      String appId = Session.getConfig().appId;
      InviteToken token = new InviteToken(inviteLinkType, appId, inviteToken, inviteCode);
      Session session = activity.sessionProvider5.get();
      AcceptInviteAction acceptInviteAction = new AcceptInviteAction(activity);
      // linkType was set to TEAM a few lines up, so this always picks the team method name, which
      // the error handler also reuses.
      String s = token.linkType == InviteInfo.InviteLinkType.TEAM ? "InviteTokenToTeamInfo" : "InviteTokenToGroupInfo";
      String tokenAppId = token.appId;
      InviteTokenTeamWriter writer = new InviteTokenTeamWriter(token);
      // The RpcRequest object is not kept. The parser and the error handler both report to
      // AcceptInviteAction.
      new RpcRequest(session, s, writer, new InviteInfoParser(tokenAppId, acceptInviteAction), new InviteInfoErrorHandler(s, acceptInviteAction));
    }
  }
}
