/*
 * Handles the status of an accept-invite request. On success it opens BoomActivity for the token's
 * target id through openBoom, which also finishes the join screen. Any other status shows a
 * warning toast and leaves the join screen open.
 */
package com.yahoo.iris.sdk.join;

import com.yahoo.iris.lib.InviteInfo;
import com.yahoo.iris.lib.InviteToken;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;

final class AcceptResultAction implements Action1<InviteToken.InviteTokenStatus> {
  private final JoinActivity activity;
  private final InviteInfo info;

  AcceptResultAction(JoinActivity activity, InviteInfo info) {
    this.activity = activity;
    this.info = info;
  }

  @Override
  public final void call(InviteToken.InviteTokenStatus inviteTokenStatus) {
    if (inviteTokenStatus == InviteToken.InviteTokenStatus.SUCCESS) {
      activity.openBoom(info.inviteToken.targetId);
    } else {
      activity.errorDialogProvider.get();
      // REQUEST_FAILED gets its own message. Every other non-success status, null included, falls
      // through to the default text.
      String errorText = activity.getString(inviteTokenStatus == InviteToken.InviteTokenStatus.REQUEST_FAILED ?
          R.string.mischief_join_team_error_request_failed :
          R.string.mischief_join_team_error_default);
      ToastUtils.showToast(activity, errorText, ToastUtils.ToastType.WARNING);
    }
  }
}
