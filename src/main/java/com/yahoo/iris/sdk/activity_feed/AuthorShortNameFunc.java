/*
 * Supplies the item author's short display name for binding, or an empty string when the item is
 * null.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

final class AuthorShortNameFunc implements Func0 {
  private final Item item;

  @Override
  public final Object call() {
    return item == null ? "" : item.getAuthor().getShortDisplayName();
  }

  AuthorShortNameFunc(Item item) {
    this.item = item;
  }
}
