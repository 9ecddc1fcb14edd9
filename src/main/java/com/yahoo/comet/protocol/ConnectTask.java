/*
 * Runnable for the backoff timer that calls connect() on its client when it fires.
 */
package com.yahoo.comet.protocol;

/**
 * Reconnect task for client
 */
public final class ConnectTask implements Runnable {

    private final BayeuxClient client;

    public ConnectTask(BayeuxClient c) {
        client = c;
    }

    @Override
    public final void run() {
        client.connect();
    }
}
