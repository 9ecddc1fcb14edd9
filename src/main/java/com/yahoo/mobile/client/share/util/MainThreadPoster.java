package com.yahoo.mobile.client.share.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts {@link Runnable}s to the main thread.
 */
public final class MainThreadPoster {

    private final static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Listener listener;

    public static Handler getHandler() {
        return mainHandler;
    }

    /**
     * Invokes {@link Runnable#run()} immediately if already in the main thread, or posts {@code runnable} to the main thread's queue if not.
     */
    public static void post(final Runnable runnable) {
        // A null runnable is ignored silently.
        if (runnable == null) {
            return;
        }

        // Threads are compared by id against the main looper's thread to choose between running
        // now and queueing.
        boolean isMainThread = Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
        if (isMainThread) {
            // Runs synchronously, so any exception it throws goes straight back to the caller on
            // the main thread.
            runnable.run();
            return;
        }

        if (listener != null) {
            Thread.currentThread().getStackTrace();
        }

        mainHandler.post(runnable);
    }

    /**
     * Invokes {@link Runnable#run()} delayed by the specified amount of time.
     * 
     * @param runnable The runnable that will be invoked on the main thread.
     * @param delayMillis the delay (in milliseconds)
     */
    public static void postDelayed(final Runnable runnable, final long delayMillis) {
        if (runnable == null) {
            return;
        }

        // Only an exact zero may run inline on the main thread; any other value, including a
        // negative one, is always queued.
        if (delayMillis == 0) {
            MainThreadPoster.post(runnable);
        } else {
            if (listener != null) {
                Thread.currentThread().getStackTrace();
            }
            mainHandler.postDelayed(runnable, delayMillis);
        }
    }

    public interface Listener {
    }
}
