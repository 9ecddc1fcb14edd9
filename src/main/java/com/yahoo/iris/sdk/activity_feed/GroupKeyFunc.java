/*
 * Yields the key of the item's group for binding, or null when the item is null.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

final class GroupKeyFunc implements Func0 {
  private final Item item;

  @Override
  public final Object call() {
    return item == null ? null : item.getGroup().getKey();
  }

  GroupKeyFunc(Item item) {
    this.item = item;
  }
}
