/*
 * Builds the reaction image for an item at the holder's icon size, choosing the last argument from
 * whether the item has reminders. A null item gives null.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;

final class ItemViewWithFlagProvider implements Func0 {
    private final IrisActivity activity;
    private final ReactionPickerHeader.ReactionPickerViewHolder holder;
    private final Item item;

    @Override
    public final Object call() {
        if (item != null) {
            // Example: an item with reminders passes 0, the same as ItemViewProvider; an item
            // without reminders passes 1.
            return holder.buildReactionImage(activity, item, holder.iconSize, !ReactionPickerHeader.ReactionPickerViewHolder.hasReminders(item) ? 1 : 0);
        }
        return null;
    }

    ItemViewWithFlagProvider(ReactionPickerHeader.ReactionPickerViewHolder reactionPickerViewHolder, Item item, IrisActivity irisActivity) {
        holder = reactionPickerViewHolder;
        this.item = item;
        activity = irisActivity;
    }
}
