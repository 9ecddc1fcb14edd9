/*
 * Casts its argument to InputStream and returns the result of readOrientation on it, with
 * sampleSize fixed at 0; a non-stream argument throws ClassCastException.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.sdk.utils.functions.function.Function1;

import java.io.InputStream;

final class StreamDecodeFunction implements Function1 {
    private final int sampleSize;

    StreamDecodeFunction() {
        this.sampleSize = 0;
    }

    @Override
    public final Object call(Object obj) {
        return MediaPickerRecyclerAdapter.PhotoViewHolder.PhotoSelectedTask.readOrientation(this.sampleSize, (InputStream) obj);
    }
}
