/*
 * Decides whether an item's reaction area should be visible and returns the result as a visibility
 * value from ToastUtils.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class ReactionsVisibilityProvider implements Func0 {
    private final ReactionPickerHeader.ReactionPickerViewHolder holder;
    private final Item item;

    @Override
    public final Object call() {
        holder.toastUtils.get();
        // Visible only for a non-null item that has at least one reaction or has reminders. For
        // example, an item with no reactions but with reminders is visible, and a null item is
        // not.
        return ToastUtils.visibilityFromBoolean(item != null && (!item.getReactions().isEmpty() || ReactionPickerHeader.ReactionPickerViewHolder.hasReminders(item)));
    }

    ReactionsVisibilityProvider(ReactionPickerHeader.ReactionPickerViewHolder holder, Item item) {
        this.holder = holder;
        this.item = item;
    }
}
