package com.yahoo.android.yconfig.internal;

/**
 * Notifies listeners once the fetch has finished.
 *
 */
final class ListenerFetchSucceededTask implements Runnable {

    final YConfigCore core;

    /**
     * @param core Remote Config
     */
    ListenerFetchSucceededTask(final YConfigCore core) {

        this.core = core;
    }

    @Override
    public void run() {

        // Runs on the main thread and holds the listener lock while calling each listener.
        synchronized (core.listeners) {

            for (final com.yahoo.android.yconfig.YConfigCallback listener : core.listeners) {
                listener.onSuccess();
            }
        }
    }
}
