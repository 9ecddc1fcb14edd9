package com.yahoo.comet.transport;

import com.yahoo.comet2.CometException;
import com.yahoo.comet.message.BayeuxMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Transport {
    /**
     * Does the actual request.
     *
     * @param message message to be send
     */
    public abstract void send(BayeuxMessage message);

    /**
     * Sends a batch of outbound message.
     *
     * @param messages list of message to send
     */
    public abstract void sendBatch(List<BayeuxMessage> messages);

    /**
     * The transport listeners.
     */
    final List<TransportListener> listeners =
        Collections.synchronizedList(new ArrayList<TransportListener>());

    /**
     * The server URL.
     */
    protected final String url;

    /**
     * Constructor.
     */
    public Transport(final String url) {
        this.url = url;
    }

    /**
     * Listeners are copied under the lock, so callbacks run without holding it and can add
     * listeners without deadlocking.
     */
    public final void deliverMessages(final List<BayeuxMessage> messages) {
        List<TransportListener> tListeners;
        synchronized (listeners) {
            tListeners = new ArrayList<TransportListener>(listeners); 
        }
        for (final TransportListener listener : tListeners) {
            listener.onMessages(messages);
        }
    }
    
    /**
     * This uses the same snapshot pattern as deliverMessages. Each listener receives the whole
     * failed list together with the cause.
     */
    public final void deliverFailure(final CometException exception,
            final List<BayeuxMessage> messages) {
        List<TransportListener> tListeners;
        synchronized (listeners) {
            tListeners = new ArrayList<TransportListener>(listeners); 
        }
        for (final TransportListener listener : tListeners) {
            listener.onFailure(messages, exception);
        }
    }

    /**
     * Listener to receive messages.
     */
    public interface TransportListener {
        /**
         * Delivers messages.
         *
         * @param messages the received messages
         */
        void onMessages(List<BayeuxMessage> messages);
        
        /**
         * Notifies of a failure.
         *
         * @param messages the messages that failed
         * @param failure the reason
         */
        void onFailure(List<BayeuxMessage> messages, CometException failure);
    }
}
