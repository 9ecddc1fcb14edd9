/*
 * Fetch error callback for JoinActivity. The exception is never inspected: any error shows the
 * invitation error toast and returns home.
 */
package com.yahoo.iris.sdk.join;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class JoinErrorAction implements ActionCallback<Exception> {

  private final JoinActivity activity;

  JoinErrorAction(JoinActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void call(Exception e) {
    activity.showInvitationErrorAndGoHome();
  }
}
