/*
 * Formats the creation time of its item with the given live timestamp formatter each time it is
 * called, passing false as the second argument.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.TimeStampHelper;

/**
 * Look up the timestamp.
 */
final class TimestampCall implements Func0 {
  private final TimeStampHelper.LiveTimeStamp formatter;
  private final Item item;

  @Override
  public final Object call() {
    return formatter.formatTimeStamp(item.getCreatedTime(), false);
  }

  TimestampCall(TimeStampHelper.LiveTimeStamp formatter, Item item) {
    this.formatter = formatter;
    this.item = item;
  }
}
