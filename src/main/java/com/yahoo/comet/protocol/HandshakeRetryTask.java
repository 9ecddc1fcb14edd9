/*
 * Timer task that forces the client back to UNCONNECTED before calling handshake(), since
 * handshake() skips in any other state.
 */
package com.yahoo.comet.protocol;

/**
 * Handshake retry task for client
 */
public final class HandshakeRetryTask implements Runnable {

    private final BayeuxClient client;

    public HandshakeRetryTask(final BayeuxClient c) {
        client = c;
    }

    @Override
    public final void run() {
        client.state = BayeuxClient.ConnectionState.UNCONNECTED;
        client.handshake();
    }
}
