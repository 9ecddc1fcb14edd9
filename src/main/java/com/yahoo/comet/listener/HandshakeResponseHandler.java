/*
 * Handles the reply to a handshake. While paused, it ignores the reply or failure but sets the
 * state to UNCONNECTED, so CometClient.resume performs a fresh handshake rather than a connect. A
 * successful reply resets the backoff and follows the reconnect advice. On "retry" it stores the
 * new client id, tells every session listener, and then schedules the first connect. The CONNECTED
 * state is set only later by ConnectResponseHandler. A failed handshake, whether rejected or not
 * sent, resets the session and starts another handshake.
 */
package com.yahoo.comet.listener;

import com.yahoo.comet.CometLog;
import com.yahoo.comet2.CometException;
import com.yahoo.comet.message.BayeuxMessage;
import com.yahoo.comet.protocol.BayeuxClient;
import com.yahoo.comet.protocol.ClientListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Determines the next steps after receiving handshake response.
 */
public class HandshakeResponseHandler extends AbstractMessageListener {
    private static final String TAG = "com.yahoo.d.a.a.a.f";
    private final BayeuxClient session;

    public HandshakeResponseHandler(BayeuxClient session) {
        this.session = session;
    }

    @Override
    public final void onMessage(BayeuxMessage message) {
        if (!session.networkAvailable.get()) {
            CometLog.logInfo(TAG, "comet client is INACTIVE, skip handling handshake response");
            // Without this, resume would call connect with a session that never finished its
            // handshake.
            session.state = BayeuxClient.ConnectionState.UNCONNECTED;
            return;
        }
        if (message.isSuccessful()) {
            session.backoff.backoffMs = 0;
            switch (session.advice.get("reconnect")) {
                case "none":
                    session.disconnect();
                    break;

                case "retry":
                    // The id must be stored before the listeners are notified and before the
                    // connect is scheduled, because both read session.clientId.
                    session.clientId = message.getClientId();
                    final List<ClientListener> listenersCopy;
                    synchronized (session.listeners) {
                        // The copy is taken under the lock and the callbacks run outside it, so a
                        // listener can add or remove listeners without deadlocking or breaking the
                        // iteration.
                        listenersCopy = new ArrayList<>(session.listeners);
                    }
                    for (final ClientListener listener : listenersCopy) {
                        listener.onClientIdChanged(session.clientId);
                    }

                    session.scheduleConnect();
                    break;

                case "handshake":
                    session.scheduleHandshake();
                    break;

                default:
                    CometLog.logError(
                            BayeuxClient.TAG, "Invalid reconnect advice: " + session.advice.get("reconnect"));
                    break;
            }
        } else {
            // Any rejected handshake restarts from scratch instead of retrying a connect.
            session.resetAndHandshake();
        }
    }

    @Override
    public final void onFailure(BayeuxMessage message, CometException e) {
        if (!session.networkAvailable.get()) {
            CometLog.logInfo(TAG, "comet client is INACTIVE, skip handling failure to send handshake message");
            session.state = BayeuxClient.ConnectionState.UNCONNECTED;
            return;
        }
        session.resetAndHandshake();
    }
}
