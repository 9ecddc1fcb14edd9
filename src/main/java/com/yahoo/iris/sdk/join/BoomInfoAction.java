/*
 * Reacts to the team state loaded for BoomActivity. With no state it launches home at once.
 * Otherwise it schedules a home launch for the team's group and lets a tap on the root layout
 * launch sooner.
 */
package com.yahoo.iris.sdk.join;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class BoomInfoAction implements ActionCallback<BoomActivity.TeamJoinState> {

  private final BoomActivity activity;
  private final long startTime;

  BoomInfoAction(BoomActivity activity, long startTime) {
    this.activity = activity;
    this.startTime = startTime;
  }

  @Override
  public final void call(BoomActivity.TeamJoinState state) {
    if (state == null) {
      activity.launchHome(null);
    }
    else {
      // The launcher is stored on the activity so BoomJoinClickListener can cancel exactly this
      // posted runnable.
      activity.pendingLauncher = activity.new HomeScreenLauncher(state.groupKey);
      long timeElapsed = System.currentTimeMillis() - startTime;
      // Launch automatically once at least four seconds have passed since the start time.
      activity.handlerProvider.get().postDelayed(activity.pendingLauncher, Math.max(4000L - timeElapsed, 0L));
      activity.binding.rootLayout.setOnClickListener(new BoomJoinClickListener(activity, state));
    }
  }
}
