package com.yahoo.android.yconfig.internal;

/**
 * Posted after a successful fetch.
 *
 */
final class ListenerDrainTask implements Runnable {

    /**
     * Posted to the main thread after a successful fetch.
     */
    final YConfigCore core;

    /**
     * @param trafficSplitter Traffic splitter
     */
    ListenerDrainTask(final YConfigCore trafficSplitter) {

        this.core = trafficSplitter;
    }

    @Override
    public void run() {

        // Walks the listeners under their lock without calling them.
        synchronized (core.listeners) {

            for (final com.yahoo.android.yconfig.YConfigCallback listener : core.listeners) {
                // listeners are not notified here
            }
        }
    }
}
