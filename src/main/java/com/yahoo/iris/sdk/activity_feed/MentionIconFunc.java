/*
 * Loads the row's icon drawable through ToastUtils.getDrawable using the stored activity and
 * resource id. It reads the view model's injected toastUtilsProvider, so the view model must be
 * injected before call runs.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class MentionIconFunc implements Func0 {
  private final ActivityFeedMentionRow.MentionRowViewModel viewModel;

  private final IrisActivity context;

  private final int iconRes;

  @Override
  public final Object call() {
    viewModel.toastUtilsProvider.get();
    return ToastUtils.getDrawable(context, iconRes);
  }

  MentionIconFunc(ActivityFeedMentionRow.MentionRowViewModel viewModel, IrisActivity context, int iconRes) {
    this.viewModel = viewModel;
    this.context = context;
    this.iconRes = iconRes;
  }
}
