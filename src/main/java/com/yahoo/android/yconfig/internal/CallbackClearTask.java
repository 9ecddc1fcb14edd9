package com.yahoo.android.yconfig.internal;

/**
 * Walks and then clears the pending callbacks.
 *
 */
final class CallbackClearTask implements Runnable {

    final YConfigCore core;

    /**
     * @param core Remote Config
     */
    CallbackClearTask(final YConfigCore core) {

        this.core = core;
    }

    @Override
    public void run() {

        synchronized (core.callbacks) {

            for (final Object r : core.callbacks) {
                // callbacks are not invoked
            }

            // Cleared while still holding the lock, so no callback can be added between the walk
            // and the clear.
            core.callbacks.clear();
        }
    }
}
