package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.utils.ScopedRunnable;

/**
 * Simple implementation of {@link Runnable} which runs a {@link ScopedRunnable}.
 */
final class DelegatingRunnable implements Runnable {
    private final ScopedRunnable target;

    private DelegatingRunnable(ScopedRunnable target) {
        this.target = target;
    }

    static Runnable wrap(ScopedRunnable target) {
        return new DelegatingRunnable(target);
    }

    @Override
    public final void run() {
        target.run();
    }
}
