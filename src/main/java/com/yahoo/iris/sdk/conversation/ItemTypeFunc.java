/*
 * Classifies an item for display: 2 for a reminder reference, 1 when it is shown as a reply, and 0
 * otherwise. ItemViewModel keeps the result in a variable that drives several visibility bindings.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemReference;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

final class ItemTypeFunc implements Func0 {
    private final ItemViewModel viewModel;
    private final Item item;
    private final Variable showAsReply;

    @Override
    public final Object call() {
        ItemReference reference = item.getItemReference();
        // Reminder takes priority over reply, so a reminder reference returns 2 even when
        // showAsReply is true.
        boolean isReminder = reference != null && "reminder".equals(reference.type);
        if (isReminder) {
            return 2;
        } else {
            boolean isReply = reference != null && "reply".equals(reference.type);
            // showAsReply must hold a non-null Boolean, because unboxing null throws. For example,
            // a plain item with showAsReply false gives 0.
            if ((Boolean) showAsReply.get() || isReply) {
                return 1;
            }
            return 0;
        }
    }

    ItemTypeFunc(ItemViewModel viewModel, Item item, Variable showAsReply) {
        this.viewModel = viewModel;
        this.item = item;
        this.showAsReply = showAsReply;
    }
}
