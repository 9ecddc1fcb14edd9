/*
 * Stores a client, channel, listener and callback, and passes them unchanged to client.subscribe
 * each time run is called. The same instance can be run more than once, and each run issues a
 * fresh subscribe with the captured arguments.
 */
package com.yahoo.sdk.comet.bayeux.client;

import com.yahoo.comet2.CometClient.MessageCallback;
import com.yahoo.comet2.CometClient.SubscribeListener;

/**
 * Procedure to subscribe
 */
public final class ResubscribeRunnable implements Runnable {

    /**
     * CometClient is the class in this package, while the listener and callback types are nested
     * in com.yahoo.comet2.CometClient.
     */
    final CometClient client;
    final String channel;
    final SubscribeListener listener;
    final MessageCallback callback;

    /**
     * Captures the arguments of one subscribe call so it can run later, for example from a timer.
     */
    public ResubscribeRunnable(CometClient client,
                     String channel,
                     SubscribeListener listener,
                     MessageCallback callback) {
        this.client = client;
        this.channel = channel;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void run() {
        client.subscribe(channel, listener, callback);
    }
}
