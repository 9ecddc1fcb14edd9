/*
 * Supplies, each time it is called, the full display name of the author of the item it was built
 * with.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

/**
 * Looks up the author name.
 */
final class AuthorNameCall implements Func0 {
  private final Item item;

  @Override
  public final Object call() {
    return item.getAuthor().getFullDisplayName();
  }

  AuthorNameCall(Item item) {
    this.item = item;
  }
}
