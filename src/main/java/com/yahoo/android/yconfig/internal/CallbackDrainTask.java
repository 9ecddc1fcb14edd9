package com.yahoo.android.yconfig.internal;

/**
 * Walks the pending callbacks.
 *
 */
final class CallbackDrainTask implements Runnable {

    final YConfigCore core;

    /**
     * @param core Remote Config
     */
    CallbackDrainTask(final YConfigCore core) {

        this.core = core;
    }

    @Override
    public void run() {

        // Walks the callbacks under their lock without calling them.
        synchronized (core.callbacks) {

            for (final Object r : core.callbacks) {
                // callbacks are not invoked
            }
        }
    }
}
