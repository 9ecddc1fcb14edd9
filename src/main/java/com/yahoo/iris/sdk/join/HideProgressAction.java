/*
 * Completion callback for JoinActivity's team fetch that hides the progress bar. hideProgress is
 * set true in the only constructor, so every call hides it, and the fetcher argument is never
 * read.
 */
package com.yahoo.iris.sdk.join;

import com.yahoo.iris.sdk.utils.TeamDataHelper;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class HideProgressAction implements ActionCallback<TeamDataHelper.TeamDataFetcher<JoinActivity.JoinState>> {

  private final JoinActivity activity;
  private final boolean hideProgress;

  HideProgressAction(JoinActivity activity) {
    this.activity = activity;
    hideProgress = true;
  }

  @Override
  public final void call(TeamDataHelper.TeamDataFetcher<JoinActivity.JoinState> fetcher) {
    if (hideProgress) {
      activity.binding.progressBar.hideLoading();
    }
  }
}
