package com.yahoo.sdk.comet.bayeux.client;

import com.yahoo.comet2.CometClient.MessageCallback;
import com.yahoo.comet2.CometClient.SubscribeListener;

/**
 * Procedure to subscribe
 */
public final class ResubscribeRunnable implements Runnable {

    final CometClient client;
    final String channel;
    final SubscribeListener listener;
    final MessageCallback callback;

    /**
     * Captures the arguments of one subscribe call so it can run later, for example from a timer.
     */
    public ResubscribeRunnable(CometClient cli,
                     String channel,
                     SubscribeListener lis,
                     MessageCallback cb) {
        client = cli;
        this.channel = channel;
        listener = lis;
        callback = cb;
    }

    @Override
    public final void run() {
        client.subscribe(channel, listener, callback);
    }
}
