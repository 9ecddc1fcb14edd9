package com.yahoo.iris.sdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs only the last of a burst of tasks, a fixed delay after the last one was given, on the
 * looper it was made for.
 */
public final class DebounceTimer {
    private final Handler handler;
    private final long delayMillis;
    private Runnable pending;

    public DebounceTimer(Looper looper, long delayMillis) {
        this.handler = new Handler(looper);
        this.delayMillis = delayMillis;
    }

    /**
     * Replaces any task still waiting with this one and restarts the delay.
     */
    public final void debounce(Runnable task) {
        // Example: with a 300 ms delay, tasks given at 0, 100 and 200 ms leave one run, at 500 ms.
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        // pending stays set after the task has run; removing it later then has no effect.
        pending = task;
        handler.postDelayed(task, delayMillis);
    }

    /**
     * Drops the task still waiting, if any.
     */
    public final void close() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
