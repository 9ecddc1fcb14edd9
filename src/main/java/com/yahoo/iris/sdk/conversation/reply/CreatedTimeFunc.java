/*
 * Formats the item's created time with a live timestamp formatter, always passing false as the
 * second argument.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.TimeStampHelper;

final class CreatedTimeFunc implements Func0 {
    private final TimeStampHelper.LiveTimeStamp timeFormatter;
    private final Item item;

    CreatedTimeFunc(TimeStampHelper.LiveTimeStamp timeFormatter, Item item) {
        this.timeFormatter = timeFormatter;
        this.item = item;
    }

    @Override
    public final Object call() {
        // A null item is formatted as time 0L, so the formatter always receives a value instead of
        // the call failing.
        return timeFormatter.formatTimeStamp(item != null ? item.getCreatedTime() : 0L, false);
    }
}
