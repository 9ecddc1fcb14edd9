/*
 * Runs the Bayeux handshake, connect and disconnect cycle over a transport client. Before each
 * handshake or connect it adds a response handler on the matching meta channel, then sends the
 * message. Every incoming message passes through onMessage, which copies the server's advice into
 * the AdviceStore. retry() and resetAndHandshake() read that advice to give up, to reconnect after
 * a growing backoff, or to start over with a handshake. Each retry runs on the BackoffTimer after
 * the advised interval plus the current backoff.
 */
package com.yahoo.comet.protocol;

import com.yahoo.comet.CometLog;
import com.yahoo.comet.ConnectivityUtil;
import com.yahoo.comet2.CometException;
import com.yahoo.comet.listener.ChannelManager;
import com.yahoo.comet.listener.ConnectResponseHandler;
import com.yahoo.comet.listener.HandshakeResponseHandler;
import com.yahoo.comet.message.BayeuxMessage;
import com.yahoo.comet.message.MessageException;
import com.yahoo.comet.message.MessageListener;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * This is protocol level Bayeux client. Clients should subscribe to channels only
 * through CometClient.
 *
 * State change:
 *   UNCONNECTED -> CONNECTING: handshake message
 *   CONNECTING -> CONNECTED: connect message
 * disconnect() will lead to CONNECTED/CONNECTING -> UNCONNECTED.
 */
public class BayeuxClient implements MessageListener {

    public static enum ConnectionState {
        UNCONNECTED,
        CONNECTING,
        CONNECTED
    }
    public static final String TAG = "com.yahoo.d.a.a.c.e";

    public final List<ClientListener> listeners = Collections.synchronizedList(
            new ArrayList<ClientListener>());

    /**
     * BayeuxClient itself is not thread-safe.
     * All operations should be only execute in one thread.
     */
    public ConnectionState state = ConnectionState.UNCONNECTED;
    public String clientId = null;

    private final ChannelManager channels;
    private final com.yahoo.comet.transport.BayeuxClient transport;

    public AdviceStore advice;
    public BackoffTimer backoff;
    public AtomicBoolean networkAvailable;

    /**
     * Registers itself with the transport so every message and failure reaches onMessage and
     * onFailure. networkAvailable keeps the connectivity seen at construction and is not refreshed
     * here.
     */
    public BayeuxClient(ChannelManager c,
                        com.yahoo.comet.transport.BayeuxClient t) {
        channels = c;
        transport = t;
        transport.addListener(this);

        advice = new AdviceStore();
        backoff = new BackoffTimer();
        networkAvailable = new AtomicBoolean(ConnectivityUtil.isNetworkAvailable());
    }

    public final void connect() {
        // Only CONNECTING or CONNECTED may send connect, so handshake() or a restored session must
        // set the state first.
        if (state != ConnectionState.CONNECTING && state != ConnectionState.CONNECTED) {
            CometLog.logInfo(TAG, "current state: " + state
                    + " is neither CONNECTED nor CONNECTING. Just skip connect");
            return;
        }
        // A new handler is added on every call, before sending, so it is in place when the reply
        // arrives.
        channels.getChannel("/meta/connect").addListener(new ConnectResponseHandler(this));
        try {
            BayeuxMessage message = BayeuxMessage.create("/meta/connect", clientId);
            transport.send(message);
        } catch (MessageException e) {
            CometLog.logError(TAG, "Create connect message failed: " + e.getMessage());
            // The retry is scheduled before the backoff grows, so it uses the current backoff.
            // With backoff 0 it fires after the interval alone, and the next one waits 10 s more.
            scheduleConnect();
            backoff.increaseBackoff();
        }
    }


    /**
     * Send out handshake message. This method will be called by the clients to trigger
     * handshake.
     */
    public final void handshake() {
        if (state != ConnectionState.UNCONNECTED) {
            CometLog.logInfo(TAG, "current state: " + state +
                                       " is not UNCONNECTED. Just skip handshake");
            return;
        }

        // Clearing the client id, advice and auth token starts the handshake with nothing left
        // from the previous session.
        state = ConnectionState.CONNECTING;
        clientId = null;

        advice.putDefaults();
        transport.authToken = null;

        channels.getChannel("/meta/handshake").addListener(new HandshakeResponseHandler(this));
        try {
            BayeuxMessage message = BayeuxMessage.create("/meta/handshake", null);
            transport.send(message);
        } catch (MessageException e) {
            CometLog.logError(TAG, "Create handshake message failed: " + e.getMessage());
            scheduleHandshake();
            backoff.increaseBackoff();
        }
    }

    /**
     * Listeners get onRetry even when the client is already UNCONNECTED. The disconnect message
     * goes out only for an active or pending session, and the state ends UNCONNECTED either way.
     */
    public final void disconnect() {
        List<ClientListener> clientListeners;
        synchronized (listeners) {
            clientListeners = new ArrayList<ClientListener>(listeners);
        }
        for (ClientListener l : clientListeners) {
            l.onRetry();
        }
        if (state == ConnectionState.CONNECTED || state == ConnectionState.CONNECTING) {
            try {
                BayeuxMessage message = BayeuxMessage.create("/meta/disconnect", clientId);
                transport.publish(message);
            } catch (MessageException e) {
                CometLog.logError(TAG, "Create disconnect message failed: " + e.getMessage());
            }
            clientId = null;
        }
        state = ConnectionState.UNCONNECTED;
    }

    public final void addListener(ClientListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public final void retry() {
        // act on the server's reconnect advice
        switch(advice.get("reconnect")) {
            case "none":
                disconnect();
                break;
            case "retry":
                // reconnect again with a longer backoff
                backoff.increaseBackoff();
                scheduleConnect();
                break;
            case "handshake":
                // start over with a new handshake without backoff
                backoff.backoffMs = 0;
                scheduleHandshake();
                break;
            default:
                CometLog.logError(TAG, "Invalid reconnect advice: " + advice.get("reconnect"));
        }
    }

    /**
     * Unlike retry(), any advice other than "none" leads to a handshake, using the current backoff
     * and then growing it.
     */
    public final void resetAndHandshake() {
        if ("none".equals(advice.get("reconnect"))) {
            disconnect();
        } else {
            state = ConnectionState.UNCONNECTED;
            scheduleHandshake();
            backoff.increaseBackoff();
        }
    }

    @Override
    public final void onMessage(BayeuxMessage msg) {
        // update advice based on advice object
        AdviceStore ai = advice;
        // Each advice entry is stored as a string, so a numeric interval of 2000 becomes "2000"
        // for getInterval() to parse.
        JSONObject jsonAdvice = msg.json.optJSONObject("advice");
        if (null != jsonAdvice) {
            Iterator<String> keys = jsonAdvice.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (null != key) {
                    String value = jsonAdvice.optString(key);
                    if (null != value) {
                        ai.put(key, value);
                    }
                }
            }
        }
    }

    @Override
    public final void onFailure(BayeuxMessage msg, CometException cause) {
        // A socket timeout switches the advice to handshake, which a later retry() follows with
        // the backoff reset to 0.
        if (cause.getCause() instanceof SocketTimeoutException) {
            advice.put("reconnect", "handshake");
        }
    }

    public final void scheduleHandshake() {
        backoff.schedule(new HandshakeRetryTask(this), getInterval());
    }

    public final void scheduleConnect() {
        backoff.schedule(new ConnectTask(this), getInterval());
    }

    private int getInterval() {
        // Negative intervals count as 0, and a non-numeric value makes parseInt throw
        // NumberFormatException. For example, interval "3000" with backoff 10000 schedules the
        // task after 13000 ms.
        int i = Integer.parseInt(advice.get("interval"));
        if (i <= 0) {
            i = 0;
        }
        return i;
    }
}
