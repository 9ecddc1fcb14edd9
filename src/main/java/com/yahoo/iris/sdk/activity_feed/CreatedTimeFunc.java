/*
 * Formats the item's creation time with the given live timestamp, passing false as the second
 * argument. When the item is null it yields an empty string instead.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.TimeStampHelper;

final class CreatedTimeFunc implements Func0 {
  private final Item item;

  private final TimeStampHelper.LiveTimeStamp timeFormatter;

  @Override
  public final Object call() {
    return item == null ? "" : timeFormatter.formatTimeStamp(item.getCreatedTime(), false);
  }

  CreatedTimeFunc(Item item, TimeStampHelper.LiveTimeStamp timeFormatter) {
    this.item = item;
    this.timeFormatter = timeFormatter;
  }
}
