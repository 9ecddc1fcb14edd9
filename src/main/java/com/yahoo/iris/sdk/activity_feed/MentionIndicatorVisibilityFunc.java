/*
 * Supplies the indicator visibility for a mention row's item, asking the view model's activity
 * feed utilities on every call.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

final class MentionIndicatorVisibilityFunc implements Func0 {
  private final ActivityFeedMentionRow.MentionRowViewModel viewModel;

  private final Item item;

  @Override
  public final Object call() {
    // The result is used as the avatar's int binding, a visibility value.
    return viewModel.activityFeedUtilsProvider.get().getIndicatorVisibility(item);
  }

  /**
   * The item is fixed at construction, so one instance serves a single row item.
   */
  MentionIndicatorVisibilityFunc(ActivityFeedMentionRow.MentionRowViewModel viewModel, Item item) {
    this.viewModel = viewModel;
    this.item = item;
  }
}
