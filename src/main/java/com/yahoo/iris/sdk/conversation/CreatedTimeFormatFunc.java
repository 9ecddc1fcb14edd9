/*
 * Reactive function that formats the item's creation time with a live timestamp formatter, always
 * passing false as the formatter's second argument.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.TimeStampHelper;

final class CreatedTimeFormatFunc implements Func0 {

    private final TimeStampHelper.LiveTimeStamp timeFormatter;
    private final Item item;
    CreatedTimeFormatFunc(TimeStampHelper.LiveTimeStamp timeFormatter, Item item) {
        this.timeFormatter = timeFormatter;
        this.item = item;
    }

    @Override
    public final Object call() {
        return timeFormatter.formatTimeStamp(item.getCreatedTime(), false);
    }
}
