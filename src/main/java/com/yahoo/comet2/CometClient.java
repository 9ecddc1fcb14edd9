package com.yahoo.comet2;

import android.content.Context;
import android.text.TextUtils;

import com.yahoo.comet.CometLog;
import com.yahoo.sdk.comet.bayeux.client.CometClient.ClientIdStore;
import com.yahoo.comet.protocol.BayeuxClient;
import com.yahoo.comet.protocol.ClientListener;

/**
 * Facade class that exposes methods to communicate with Comet.
 * Subclasses authenticate against a Comet proxy.
 */
public abstract class CometClient {
    public static Context appContext;
    protected com.yahoo.sdk.comet.bayeux.client.CometClient connection;

    /**
     * Every instance overwrites the shared static appContext, so the most recently built client's
     * context is the one ChannelManager uses to cache messages.
     */
    CometClient(String url, Context context, ClientIdStore clientIdStore) {
        appContext = context;
        connection = new com.yahoo.sdk.comet.bayeux.client.CometClient(url, clientIdStore);
    }

    /**
     * Subscribe to a channel. Callback will be triggered when new data is received.
     *
     * @param channel  to subscribe to
     * @param listener to be notified of subscribe operation completion
     * @param callback to be notified when new data is received on the subscribed channel
     */
    public final void subscribe(
            final String channel, final SubscribeListener listener, final MessageCallback callback
    ) {
        // Rejects null as well as "", before anything reaches the connection.
        if (TextUtils.isEmpty(channel)) {
            throw new IllegalArgumentException("mailbox is empty");
        }
        connection.subscribe(channel, listener, callback);
    }

    /**
     * Pause this client and notify the client listeners.
     */
    public final void pause() {
        CometLog.logInfo(com.yahoo.sdk.comet.bayeux.client.CometClient.TAG, "comet client is paused.");
        // Clearing networkAvailable makes the handshake and connect response handlers ignore
        // replies until resume sets it again.
        BayeuxClient session = connection.bayeux;
        session.networkAvailable.set(false);
        // Listeners are iterated under the list's own lock so a concurrent add or remove cannot
        // break the loop.
        synchronized (session.listeners) {
            for (ClientListener clientListener : session.listeners) {
                clientListener.onDisconnected();
            }
        }
    }

    /**
     * Resume a paused client and reconnect it.
     */
    public final void resume() {
        CometLog.logInfo(com.yahoo.sdk.comet.bayeux.client.CometClient.TAG, "comet client is resumed");
        BayeuxClient session = connection.bayeux;
        session.networkAvailable.set(true);
        synchronized (session.listeners) {
            for (ClientListener clientListener : session.listeners) {
                clientListener.onConnected();
            }
        }
        // An UNCONNECTED session has no client id yet and must handshake first; any other state
        // only needs a new connect.
        if (session.state == BayeuxClient.ConnectionState.UNCONNECTED) {
            session.handshake();
        } else {
            session.connect();
        }
    }

    /**
     * A message callback interface.
     */
    public interface MessageCallback {
        /**
         * Called with the data of a received comet message.
         *
         * @param data comet messsage data
         */
        void onMessage(final String data);
    }

    /**
     * A subscribe callback interface to be notified when subscribe() operation completes.
     */
    public interface SubscribeListener {
        /**
         * Callback that is triggered when the subscribe call has successfully completed.
         */
        void onSuccess();

        /**
         * Callback that is triggered when the subscribe call has failed.
         */
        void onFailure();
    }
}
