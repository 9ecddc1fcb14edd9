/*
 * Formats the item's creation time through the tracked live timestamp, and gives null when the
 * source variable holds no value.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.TimeStampHelper;

final class MediaTimestampFunc implements Func0 {

    private final Variable mediaSource;

    private final TimeStampHelper.LiveTimeStamp formatter;

    private final ItemMedia media;

    MediaTimestampFunc(Variable mediaSource, TimeStampHelper.LiveTimeStamp formatter, ItemMedia media) {
        this.mediaSource = mediaSource;
        this.formatter = formatter;
        this.media = media;
    }

    @Override
    public Object call() {
        // The variable is only tested for presence; the time itself is read from the item passed
        // to the constructor.
        return mediaSource.get() != null
                ? formatter.formatTimeStamp(media.getCreatedTime(), false)
                : null;
    }
}
