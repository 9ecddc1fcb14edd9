/*
 * Lets a tap skip the wait by cancelling the pending delayed launch and opening home for the
 * state's group right away.
 */
package com.yahoo.iris.sdk.join;

import android.view.View;

final class BoomJoinClickListener implements View.OnClickListener {

  private final BoomActivity activity;
  private final BoomActivity.TeamJoinState info;

  BoomJoinClickListener(BoomActivity activity, BoomActivity.TeamJoinState state) {
    this.activity = activity;
    info = state;
  }

  @Override
  public final void onClick(View v) {
    // Removing the runnable first keeps the delayed launcher from starting home a second time.
    activity.handlerProvider.get().removeCallbacks(activity.pendingLauncher);
    activity.launchHome(info.groupKey);
  }
}
