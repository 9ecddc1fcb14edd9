package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.lib.function.Action1;

/**
 * Turns byte counts from copyStream into a whole percentage across all attachments.
 */
final class CopyProgressCallback implements Action1 {

    /**
     * AttachmentLoader that created this CopyProgressCallback.
     */
    private final AttachmentLoader loader;

    /**
     * Bytes of the attachments processed so far.
     */
    private final long[] bytesCopied;

    /**
     * Total size of all attachments to be copied.
     */
    private final long totalBytes;

    @Override
    public final void call(Object o) {
        // Adds this file's bytes to those of earlier files; for example, 10 MB done plus 5 MB of
        // the current file out of 20 MB reports 75.
        loader.progressListener.call(Math.round(
                ((float) (bytesCopied[0] + (Long) o) / totalBytes) * 100));
    }

    CopyProgressCallback(AttachmentLoader loader, long[] bytesCopied, long totalBytes) {
        this.loader = loader;
        this.bytesCopied = bytesCopied;
        this.totalBytes = totalBytes;
    }
}
