package com.yahoo.iris.sdk.join;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class HideProgressAction implements ActionCallback<Long> {

  private final JoinActivity activity;
  private final boolean hideProgress;

  HideProgressAction(JoinActivity activity) {
    this.activity = activity;
    hideProgress = true;
  }

  @Override
  public final void accept(Long timeElapsed) {
    JoinActivity activity = this.activity;

    // This flag is always true, so the progress bar is always hidden when the fetch completes.
    if (hideProgress) {
      activity.binding.progressBar.hide();
    }
  }
}
