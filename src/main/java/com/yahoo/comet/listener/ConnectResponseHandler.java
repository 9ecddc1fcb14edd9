/*
 * Handles the reply to a connect message. While the session is paused (networkAvailable false),
 * replies and send failures are ignored. A successful reply resets the backoff, marks the session
 * CONNECTED and then follows the server's reconnect advice: disconnect, connect again, or
 * handshake again. An unsuccessful reply or a failed send goes to session.retry.
 */
package com.yahoo.comet.listener;

import com.yahoo.comet.CometLog;
import com.yahoo.comet2.CometException;
import com.yahoo.comet.message.BayeuxMessage;
import com.yahoo.comet.protocol.BayeuxClient;
import com.yahoo.comet.protocol.ClientListener;

/**
 * Determines what to do next after receiving a connect message response.
 */
public final class ConnectResponseHandler extends AbstractMessageListener {
    private static final String TAG = ClientListener.class.getName();
    private final BayeuxClient session;

    public ConnectResponseHandler(BayeuxClient session) {
        this.session = session;
    }

    @Override
    public final void onMessage(BayeuxMessage message) {
        // Once paused, resume() restarts the session itself, so acting here would race with it.
        if (!session.networkAvailable.get()) {
            CometLog.logInfo(TAG, "comet client is INACTIVE, skip handling connect response");
            return;
        }
        if (message.isSuccessful()) {
            // A successful connect clears any accumulated backoff, so the next retry starts
            // without delay.
            session.backoff.backoffMs = 0;
            session.state = BayeuxClient.ConnectionState.CONNECTED;
            // The advice map holds the latest server advice; an unknown value is only logged,
            // leaving nothing scheduled.
            switch (session.advice.get("reconnect")) {
                case "none":
                    session.disconnect();
                    break;

                case "retry":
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
            session.retry();
        }
    }

    @Override
    public final void onFailure(BayeuxMessage message, CometException e) {
        if (!session.networkAvailable.get()) {
            CometLog.logInfo(
                    TAG,
                    "comet client is INACTIVE, skip handling failure to send connect message");
            return;
        }
        session.retry();
    }
}
