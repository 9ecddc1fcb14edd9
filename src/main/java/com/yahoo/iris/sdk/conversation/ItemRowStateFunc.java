/*
 * Picks which SummaryProvider an item row shows, preferring reminders over blasts.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

final class ItemRowStateFunc implements Func0<ItemRowViewModel.SummaryProvider> {

    private final ItemRowViewModel owner;
    private final Item item;

    ItemRowStateFunc(ItemRowViewModel owner, Item item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public ItemRowViewModel.SummaryProvider call() {
        // Reminders win whenever both counts are positive: 2 reminders and 5 blasts select
        // reminderView, while 0 and 0 select null. The derived functions turn null into no icon,
        // no text and GONE.
        if (item.getReminderCount() > 0) {
            return owner.reminderView;
        } else if (item.getBlastCount() > 0) {
            return owner.blastSummary;
        }
        return null;
    }
}
