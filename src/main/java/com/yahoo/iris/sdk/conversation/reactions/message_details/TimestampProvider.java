/*
 * Formats an item's creation time through the live timestamp shared with HeaderItemState,
 * returning null when there is no item.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.TimeStampHelper;

final class TimestampProvider implements Func0 {
    private final Item item;
    private final TimeStampHelper.LiveTimeStamp timeStampFormatter;

    @Override
    public final Object call() {
        // Every call passes true as the second argument to formatTimeStamp.
        return item == null ? null : timeStampFormatter.formatTimeStamp(item.getCreatedTime(), true);
    }

    TimestampProvider(Item item, TimeStampHelper.LiveTimeStamp liveTimeStamp) {
        this.item = item;
        timeStampFormatter = liveTimeStamp;
    }
}
