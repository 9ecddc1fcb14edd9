/*
 * Supplies a mention row's feed item, built from the captured item by the view model's item
 * builder.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

final class MentionFeedItemFunc implements Func0 {
  private final ActivityFeedMentionRow.MentionRowViewModel viewModel;

  private final Item item;

  @Override
  public final Object call() {
    // Rebuilt on each evaluation; a null or empty result hides the media drawer.
    return viewModel.itemBuilderProvider.get().buildFeedItem(item);
  }

  /**
   * Only captures the view model and item; nothing is built until call.
   */
  MentionFeedItemFunc(ActivityFeedMentionRow.MentionRowViewModel viewModel, Item item) {
    this.viewModel = viewModel;
    this.item = item;
  }
}
