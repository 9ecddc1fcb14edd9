/*
 * Defers delivery of a media picker result: it holds the queue and the parsed value, and its call
 * passes that value to the queue's resultConsumer.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.utils.ParcelableValue;
import com.yahoo.iris.sdk.utils.functions.action.Action;

final class MediaResultAction implements Action {

    private final PendingActionQueue queue;
    /**
     * Kept unchanged after construction, so the same value is delivered each time call runs.
     */
    private final ParcelableValue result;

    MediaResultAction(PendingActionQueue queue, ParcelableValue result) {
        this.queue = queue;
        this.result = result;
    }

    @Override
    public final void call() {
        queue.resultConsumer.call(result);
    }

}
