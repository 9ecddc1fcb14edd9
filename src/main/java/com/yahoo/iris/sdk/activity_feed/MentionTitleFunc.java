/*
 * Formats the given string resource with the item author's full display name to produce the row
 * title. It yields an empty string when the item is null.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;

final class MentionTitleFunc implements Func0 {
  private final Item item;

  private final IrisActivity context;

  private final int stringRes;

  @Override
  public final Object call() {
    return item == null ? "" : context.getString(stringRes, item.getAuthor().getFullDisplayName());
  }

  MentionTitleFunc(Item item, IrisActivity context, int stringRes) {
    this.item = item;
    this.context = context;
    this.stringRes = stringRes;
  }
}
