package com.yahoo.android.yconfig.internal;

import com.yahoo.android.yconfig.YConfigError;

/**
 * Walks the pending callbacks after an error.
 *
 */
final class CallbackErrorTask implements Runnable {

    final YConfigCore core;
    final YConfigError error;

    /**
     * @param core Remote Config
     * @param error Error
     */
    CallbackErrorTask(final YConfigCore core, final YConfigError error) {

        this.core = core;
        this.error = error;
    }

    @Override
    public void run() {

        // The error is held but not passed to any callback.
        synchronized (core.callbacks) {

            for (final Object r : core.callbacks) {
                // callbacks are not invoked
            }
        }
    }
}
