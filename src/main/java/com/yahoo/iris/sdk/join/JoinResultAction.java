/*
 * Handles the result of an invite-code join. Null shows the invitation error and goes home.
 * Otherwise it hides the loading indicator shown in onCreate and opens BoomActivity for the
 * result's team id.
 */
package com.yahoo.iris.sdk.join;

import com.yahoo.iris.sdk.home.teamlist.join.JoinTeamResult;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class JoinResultAction implements ActionCallback<JoinTeamResult> {

  private final JoinActivity activity;

  JoinResultAction(JoinActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void call(JoinTeamResult result) {
    if (result == null) {
      activity.showInvitationErrorAndGoHome();
    } else {
      activity.binding.progressBar.hideLoading();
      activity.openBoom(result.teamId);
    }
  }
}
