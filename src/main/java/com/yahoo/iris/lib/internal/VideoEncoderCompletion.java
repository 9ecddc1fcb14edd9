/*
 * Runnable that reports a failed transcode by calling the encoder's notifyComplete with a null
 * path.
 */
package com.yahoo.iris.lib.internal;

final class VideoEncoderCompletion  implements Runnable {
    private final VideoEncoder encoder;

    /* package */ VideoEncoderCompletion(VideoEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public void run() {
        encoder.notifyComplete(null);
    }
}
