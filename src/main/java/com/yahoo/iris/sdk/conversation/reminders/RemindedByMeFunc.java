/*
 * Reports on each call the item's getRemindedByMe flag, or false when no item was given.
 */
package com.yahoo.iris.sdk.conversation.reminders;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

final class RemindedByMeFunc implements Func0 {

    private final Item item;

    @Override
    public final Object call() {
        return item != null && item.getRemindedByMe();
    }

    RemindedByMeFunc(Item item) {
        this.item = item;
    }
}
