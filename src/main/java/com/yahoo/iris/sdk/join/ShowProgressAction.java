/*
 * Sync-barrier callback that shows JoinActivity's progress bar. showProgress is set true in the
 * only constructor, so each call shows it.
 */
package com.yahoo.iris.sdk.join;

import com.yahoo.iris.sdk.utils.functions.action.Action;

final class ShowProgressAction implements Action {

  private final JoinActivity activity;
  private final boolean showProgress;

  ShowProgressAction(JoinActivity activity) {
    this.activity = activity;
    showProgress = true;
  }

  @Override
  public final void call() {
    if (showProgress) {
      activity.binding.progressBar.showLoading();
    }
  }
}
