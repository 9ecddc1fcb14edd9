/*
 * Produces the picker header image for an item through the holder's buildReactionImage at the
 * holder's icon size, or null when no item was given. The last argument is 1 when the item has
 * reminders and 2 otherwise.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;

/**
 * Builds the picker image for the item, if there is one.
 */
final class ReactionItemCall implements Func0 {

  private final ReactionPickerHeader.ReactionPickerViewHolder loader;
  private final Item item;
  private final IrisActivity context;

  @Override
  public final Object call() {
    // With a null item the result is null, so callers must accept a null image.
    if (item != null) {
      return loader.buildReactionImage(context, item,
          loader.iconSize, ReactionPickerHeader.ReactionPickerViewHolder.hasReminders(item) ? 1 : 2);
    } else {
      return null;
    }
  }

  ReactionItemCall(ReactionPickerHeader.ReactionPickerViewHolder loader, Item item, IrisActivity context) {
    this.loader = loader;
    this.item = item;
    this.context = context;
  }
}
