package com.yahoo.comet.listener;

import com.yahoo.comet2.CometException;
import com.yahoo.comet.message.BayeuxMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Management of listeners for a channel.
 */
public final class ChannelListeners {
    public final String channel;
    /**
     * The list is synchronized for single calls, but iteration still needs an explicit lock on it.
     */
    public final List<AbstractMessageListener> listeners =
            Collections.synchronizedList(new ArrayList<AbstractMessageListener>());
    /**
     * True if is this a wildcard channel.
     */
    public boolean wildcard;

    public ChannelListeners(String channel) {
        this.channel = channel;
    }

    /**
     * Checks whether it is a /meta channel.
     *
     * @param channel to check with
     * @return boolean true if it is /meta channel, otherwise false
     */
    public static boolean isMetaChannel(String channel) {
        // Only these five exact names count; other "/meta/..." names are treated as ordinary
        // channels.
        return channel.equals("/meta/handshake") || channel.equals("/meta/connect")
                || channel.equals("/meta/disconnect") || channel.equals("/meta/subscribe")
                || channel.equals("/meta/unsubscribe");
    }

    /**
     * Delivers a message to listeners when there is no exception thrown.
     *
     * @param message to deliver to listeners
     */
    final void deliver(BayeuxMessage message) {
        dispatch(message, null);
    }

    /**
     * Delivers the exception thrown to listeners when there is a failure.
     *
     * @param message   to deliver to listeners
     * @param exception to deliver to listeners
     */
    final void deliver(BayeuxMessage message, CometException exception) {
        dispatch(message, exception);
    }

    /**
     * Adds a message listener to listeners for a channel.
     *
     * @param listener to be added into the list of listeners.
     */
    public final void addListener(final AbstractMessageListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * A null exception means success and calls onMessage; a non-null one calls onFailure.
     */
    final void dispatch(BayeuxMessage message, CometException exception) {
        // Matches are copied under the lock and called afterwards, so a listener that adds
        // listeners cannot deadlock or modify the list mid-iteration.
        final List<AbstractMessageListener> listenersCopy = new ArrayList<AbstractMessageListener>();
        synchronized (listeners) {
            Iterator<AbstractMessageListener> listenerIterator = listeners.iterator();
            while (listenerIterator.hasNext()) {
                AbstractMessageListener listener = listenerIterator.next();
                // A listener with a null channel matches every message; otherwise it must equal
                // the message's subscription.
                if (listener.channel == null || listener.channel.equals(message.getSubscription())) {
                    listenersCopy.add(listener);
                    // On meta channels, each matching listener handles one response and is then
                    // removed; listeners on data channels stay.
                    if (isMetaChannel(channel)) {
                        listenerIterator.remove();
                    }
                }
            }
        }
        for (AbstractMessageListener listener : listenersCopy) {
            if (exception == null) {
                listener.onMessage(message);
            } else {
                listener.onFailure(message, exception);
            }
        }
    }
}
