/*
 * Supplies the message text built from the captured item by the view model's activity feed
 * utilities.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

final class MentionMessageTextFunc implements Func0 {
  private final ActivityFeedMentionRow.MentionRowViewModel viewModel;

  private final Item item;

  @Override
  public final Object call() {
    // Builds the rich message text from the item for the group name binding.
    return viewModel.activityFeedUtilsProvider.get().createMessageText(item);
  }

  /**
   * Keeps both references; createMessageText runs only when call is invoked.
   */
  MentionMessageTextFunc(ActivityFeedMentionRow.MentionRowViewModel viewModel, Item item) {
    this.viewModel = viewModel;
    this.item = item;
  }
}
