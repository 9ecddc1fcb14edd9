/*
 * Turns a search result's createdTime string into display text. Each call parses the stored string
 * as a long and passes it, with true as the second argument, to the live timestamp's
 * formatTimeStamp, returning its result.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.TimeStampHelper;

/**
 * Formats the creation time of a search result
 */
final class CreatedTimeFunc implements Func0 {
    /**
     * Lazily formats a result's creation time each time it is called, so a live timestamp can
     * refresh.
     */
    private final TimeStampHelper.LiveTimeStamp liveTimeStamp;
    /**
     * Only the createdTime field of this record is ever read.
     */
    private final SearchParser.ResultItem resultRecord;

    CreatedTimeFunc(TimeStampHelper.LiveTimeStamp liveTimeStamp, SearchParser.ResultItem resultRecord) {
        this.liveTimeStamp = liveTimeStamp;
        this.resultRecord = resultRecord;
    }

    @Override
    public final Object call() {
        // createdTime must be a decimal long string; otherwise parseLong throws
        // NumberFormatException.
        return liveTimeStamp.formatTimeStamp(Long.parseLong(resultRecord.createdTime), true);
    }
}
