/*
 * Runs on the main thread after a failed fetch and passes one YConfigError to each registered
 * listener's onError in list order, holding the listeners lock that setListener also takes.
 */
package com.yahoo.android.yconfig.internal;

import com.yahoo.android.yconfig.YConfigError;

/**
 * Error dispatch
 *
 */
final class ListenerErrorTask implements Runnable {

    final YConfigError error;
    final YConfigCore core;

    /**
     * @param core Remote Config
     * @param error Error
     */
    ListenerErrorTask(final YConfigCore core, final YConfigError error) {

        this.core = core;
        this.error = error;
    }

    @Override
    public void run() {

        synchronized (core.listeners) {

            for (final com.yahoo.android.yconfig.YConfigCallback listener : core.listeners) {
                listener.onError(error);
            }
        }
    }
}
