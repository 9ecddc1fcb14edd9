/*
 * Builds the reaction image for an item at the holder's icon size, with 0 as the last argument. A
 * null item gives null.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;

final class ItemViewProvider implements Func0 {
    private final IrisActivity activity;
    private final ReactionPickerHeader.ReactionPickerViewHolder holder;
    private final Item item;

    @Override
    public final Object call() {
        // ItemViewWithFlagProvider makes this same call but picks the last argument from the
        // item's reminders.
        return item != null ? holder.buildReactionImage(activity, item, holder.iconSize, 0) : null;
    }

    ItemViewProvider(ReactionPickerHeader.ReactionPickerViewHolder reactionPickerViewHolder, Item item, IrisActivity irisActivity) {
        holder = reactionPickerViewHolder;
        this.item = item;
        activity = irisActivity;
    }
}
