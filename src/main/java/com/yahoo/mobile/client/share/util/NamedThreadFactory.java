/*
 * Creates threads named from the given prefix and a counter, each with a handler that logs an
 * uncaught exception with the thread name and hands it to MainThreadPoster inside a runnable that
 * throws it again.
 */
package com.yahoo.mobile.client.share.util;

import com.yahoo.mobile.client.share.logging.Log;

import java.util.concurrent.ThreadFactory;

/**
 * NamedThreadFactory creates threads named "prefix-N" so that they are
 * easier to tell apart when debugging.
 */
public final class NamedThreadFactory implements ThreadFactory {

    private int count = 0;
    private String prefix = null;

    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // The counter starts at 0 and rises once per thread, so prefix "io" yields "io-0", then
        // "io-1", and so on.
        final Thread t = new Thread(runnable, prefix + "-" + (count++));
        t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public final void uncaughtException(final Thread thread, final Throwable ex) {
                Log.error("NamedThreadFactory", "Uncaught exception on background thread: " + thread.getName());
                // Rethrow the exception from a posted runnable:
                MainThreadPoster.post(new Runnable() {
                    @Override
                    public final void run() {
                        // Wrapping keeps the original throwable as the cause of the exception
                        // thrown here.
                        throw new RuntimeException(ex);
                    }
                });
            }
        });
        return t;
    }
}
