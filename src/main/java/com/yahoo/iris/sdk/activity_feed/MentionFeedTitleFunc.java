/*
 * Supplies a mention row's subtitle, looked up through the view model's activity feed utilities on
 * every call.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

final class MentionFeedTitleFunc implements Func0 {
  private final ActivityFeedMentionRow.MentionRowViewModel viewModel;

  private final Item item;

  @Override
  public final Object call() {
    // The subtitle is the activity feed title computed from the item, which may be null.
    return viewModel.activityFeedUtilsProvider.get().getActivityFeedTitle(item);
  }

  /**
   * Stores the arguments only; the utilities provider is read later, in call.
   */
  MentionFeedTitleFunc(ActivityFeedMentionRow.MentionRowViewModel viewModel, Item item) {
    this.viewModel = viewModel;
    this.item = item;
  }
}
