/*
 * Public entry point that wires a transport client, a channel manager and the protocol client
 * together. It registers itself, the channels and the transport as protocol listeners. A client id
 * kept in the ClientIdStore lets a new instance resume a session by skipping the handshake and
 * connecting directly. subscribe() starts a handshake when needed, adds a response handler on
 * /meta/subscribe and publishes the request. When a new client id is reported, it is saved and the
 * data channels are subscribed again.
 */
package com.yahoo.sdk.comet.bayeux.client;

import com.yahoo.comet.CometLog;
import com.yahoo.comet2.CometClient.MessageCallback;
import com.yahoo.comet2.CometClient.SubscribeListener;
import com.yahoo.comet2.CometException;
import com.yahoo.comet.listener.AbstractMessageListener;
import com.yahoo.comet.listener.ChannelListeners;
import com.yahoo.comet.listener.ChannelManager;
import com.yahoo.comet.listener.DataHandler;
import com.yahoo.comet.listener.SubscribeResponseHandler;
import com.yahoo.comet.message.BayeuxMessage;
import com.yahoo.comet.message.MessageException;
import com.yahoo.comet.protocol.BackoffTimer;
import com.yahoo.comet.protocol.BayeuxClient;
import com.yahoo.comet.protocol.ClientListener;

import org.json.JSONException;

/**
 * This should be the only class that the clients need to deal
 * It manages a bayeux client and retry for network failures
 */
public class CometClient implements ClientListener {

    public static final String TAG = "com.yahoo.d.a.a.b.a";

    public BackoffTimer retryTimer;

    public com.yahoo.comet.transport.BayeuxClient transport;

    /**
     * Stores the client id between sessions.
     */
    public static interface ClientIdStore {
        void setClientId(String clientId);
        String getClientId();
    }

    public BayeuxClient bayeux;
    private ChannelManager channels = new ChannelManager();
    private ClientIdStore identityStore;

    public CometClient(String url, ClientIdStore store) {
        transport = new com.yahoo.comet.transport.BayeuxClient(url);
        transport.addListener(channels);
        bayeux = new BayeuxClient(channels, transport);

        bayeux.addListener(this);
        bayeux.addListener(channels);
        bayeux.addListener(transport);

        identityStore = store;
        retryTimer = new BackoffTimer();
        String initialClientId = identityStore.getClientId();
        if (!initialClientId.isEmpty()) {
            // Returning member and we have a client id
            CometLog.logDebug(TAG, "Trying to restore previous session by sending " +
                                       "connect message with clientId: " +
                                       initialClientId);
            // Skip the handshake and connect with the stored client id
            bayeux.clientId = initialClientId;
            // The state is set to CONNECTING by hand because connect() skips while UNCONNECTED.
            bayeux.state = BayeuxClient.ConnectionState.CONNECTING;

            bayeux.connect();
        }
    }

    public final void subscribe(String channel,
                                SubscribeListener subListener,
                                MessageCallback callback) {
        // A duplicate subscription reports failure to subListener, if one is given, and sends
        // nothing.
        if (channels.hasChannel(channel)) {
            CometLog.logInfo(TAG, "Already subscribed to channel: " + channel);
            if (null != subListener) {
                CometException cause = new CometException(
                        "Already subscribed to channel: " + channel);
                subListener.onFailure();
            }
            return;
        }

        // handshake() clears the client id, so the subscribe message below goes out without one.
        if (bayeux.state == BayeuxClient.ConnectionState.UNCONNECTED) {
            bayeux.handshake();
        }

        // Registered before publishing so the handler is present when the reply arrives.
        channels.getChannel("/meta/subscribe").addListener(
                new SubscribeResponseHandler(channel, subListener, callback, channels,
                                             transport, this));
        try {
            BayeuxMessage msg = BayeuxMessage.create("/meta/subscribe", bayeux.clientId);
            try {
                msg.json.put("subscription", channel);
            } catch (JSONException je) {
                CometLog.logError(BayeuxMessage.TAG, "Set subscription field failed: "
                        + je.getMessage() + ". value:" + channel);
            }
            transport.publish(msg);
        } catch (MessageException e) {
            if (null != subListener) {
                CometException cause =
                        new CometException("Failed to subscribe to channel:" + channel, e);
                subListener.onFailure();
            }
        }
    }

    @Override
    public final void onConnected() {
        // Nothing happens so far
    }

    @Override
    public final void onDisconnected() {
        // Nothing happens so far
    }

    @Override
    public final void onClientIdChanged(String newId) {
        CometLog.logDebug(TAG, "Update recent clientId: " + newId);
        // Saved first so a later instance can restore this id, then the channels are subscribed
        // again under it.
        identityStore.setClientId(newId);
        resubscribeAll();
    }

    @Override
    public final void onRetry() {
        // Nothing happens so far
    }

    /**
     * Each non-meta channel is removed first because subscribe() refuses channels that are still
     * registered. Its listeners are read before removal and reused.
     */
    private void resubscribeAll() {
        for (String c : channels.getChannelNames()) {
            ChannelListeners ls = channels.getChannel(c);
            // remove the channel so that it can be subscribed again
            if (ChannelListeners.isMetaChannel(c)) {
                CometLog.logWarn(ChannelManager.TAG, "Removing a meta channel is not allowed: " + c);
            } else if (!channels.hasChannel(c)) {
                CometLog.logError(ChannelManager.TAG, "Channel to remove does not exists");
            } else {
                channels.channels.remove(c);
            }

            // Wildcard channels are removed but not subscribed again.
            if (null == ls || ls.wildcard) continue;  // ignore sub for wildcard channels
            for (AbstractMessageListener l : ls.listeners) {
                // Every listener must be a DataHandler or the cast throws ClassCastException. Each
                // gets its own subscribe call with its callback and no SubscribeListener.
                subscribe(c, (SubscribeListener) null, ((DataHandler) l).callback);
            }
        }
    }
}
