/*
 * Supplies an item's reminder count for binding, reading it again on each call and returning 0 for
 * a null item.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

final class ReminderCountFunc implements Func0<Integer> {

    private final Item item;

    @Override
    public final Integer call() {
        return item != null ? item.getReminderCount() : 0;
    }

    ReminderCountFunc(Item item) {
        this.item = item;
    }
}
