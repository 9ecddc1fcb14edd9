/*
 * Supplies the group name of the captured item for a mention row through the static
 * ActivityFeedUtils.getGroupName.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ActivityFeedUtils;

final class MentionGroupNameFunc implements Func0 {
  private final ActivityFeedMentionRow.MentionRowViewModel viewModel;

  private final Item item;

  @Override
  public final Object call() {
    // The lazy utility is resolved first, although the group name comes from a static call.
    viewModel.activityFeedUtilsProvider.get();
    return ActivityFeedUtils.getGroupName(item);
  }

  /**
   * Stores both arguments; the item is the only value getGroupName receives.
   */
  MentionGroupNameFunc(ActivityFeedMentionRow.MentionRowViewModel viewModel, Item item) {
    this.viewModel = viewModel;
    this.item = item;
  }
}
