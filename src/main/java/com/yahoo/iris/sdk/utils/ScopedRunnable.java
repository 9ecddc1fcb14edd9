package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Releasable;

/**
 * A scoped version of a runnable. Upon closing, instances of this class ensure
 * that run will be a no-op
 */
public final class ScopedRunnable implements Releasable, Runnable {
    private final Runnable runnable;
    /**
     * The field is volatile so that a close on one thread is seen by run() on another.
     */
    private volatile boolean closed;

    public ScopedRunnable(Runnable runnable) {
        PreconditionUtils.checkNotNull(runnable, "Requires valid Runnable");
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        if (!closed)
            runnable.run();
    }

    @Override
    public final void close() {
        // Once set, the flag is never cleared, so close cannot be undone.
        closed = true;
    }
}
