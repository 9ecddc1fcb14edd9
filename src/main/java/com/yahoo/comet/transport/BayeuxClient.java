package com.yahoo.comet.transport;

import android.text.TextUtils;
import android.util.Log;

import com.yahoo.comet.CometLog;
import com.yahoo.comet2.CometException;
import com.yahoo.comet.listener.ChannelListeners;
import com.yahoo.comet.message.BayeuxMessage;
import com.yahoo.comet.message.MessageListener;
import com.yahoo.comet.protocol.ClientListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BayeuxClient implements ClientListener, Transport.TransportListener {
    /**
     * The logging tag.
     */
    private static final String TAG = "com.yahoo.d.a.a.e.c";

    /**
     * Authentication token sent in the Authorization header.
     */
    public String authToken = null;
    
    /**
     * HTTP Cookie to be added to the connection.
     */
    public String cookie = null;

    /**
     * The latest published msgIds mapped by channel to be sent with every
     * /meta/connect request as meta data. 
     */
    private final ConcurrentMap<String, List<String>> pendingIdsByChannel = 
        new ConcurrentHashMap<String, List<String>>();
    
    /** 
     * The message listeners.
     */
    private final List<MessageListener> listeners = 
        Collections.synchronizedList(new ArrayList<MessageListener>());

    /**
     * Headers added to the HTTP request.
     */
    public Map<String, String> extraHeaders = new ConcurrentHashMap<String, String>();

    /**
     * List of messages to publish when a client id is given to us.
     */
    private final List<BayeuxMessage> deferredMessages =
        Collections.synchronizedList(new ArrayList<BayeuxMessage>());

    /**
     * The transport layer.
     */
    private Transport transport;



    /**
     * Constructor.
     */
    public BayeuxClient(final String url) {
        this.transport = new HttpTransport(url);
        // The client registers itself so it receives both the replies and the failures of its own
        // transport.
        synchronized (transport.listeners) {
            transport.listeners.add(this);
        }
    }

    /**
     * Adds a message listeners.
     * @param listener the message listeners
     */
    public final void addListener(MessageListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }
    
    /**
     * Sends the message, and if necessary replay missing messages (for the 
     * given channel).
     */
    public final void send(final BayeuxMessage message) {
        String msgChannel = message.getChannel();
        
        // if the message is /meta/connect, add the ids of the last received
        // messages as catchup
        if ("/meta/connect".equals(msgChannel) && !pendingIdsByChannel.isEmpty()) {
            JSONArray catchup = new JSONArray();
            for (String channel : pendingIdsByChannel.keySet()) {
                // The ids are stored as a list per channel. Each id becomes its own object of the
                // form {msgId, msgChannel}.
                for (String id : pendingIdsByChannel.get(channel)) {
                    JSONObject jcatchup = new JSONObject();
                    try {
                        jcatchup.put("msgId", id);
                        jcatchup.put("msgChannel", channel);
                    } catch (JSONException e) {
                        Log.e(TAG, "JSON error: " + e.getMessage());
                    }
                    
                    catchup.put(jcatchup);
                }
            }
            
            try {
                message.json.put("catchup", catchup);
            } catch (JSONException e) {
                CometLog.logError(
                    BayeuxMessage.TAG, "Set catchup field failed: " + e.getMessage());
            }
        }
        
        // update the headers
        if (transport instanceof HttpTransport) {
            ((HttpTransport) transport).headers = buildHeaders();
        }
        
        transport.send(message);
    }

    /**
     * Publishes the given message.
     *
     * <p>If a client Id has already been assigned, the message is publish
     * as expected. Otherwise, it is added to the list of deferredMessages
     * messages to be sent.</p>
     *
     * @param message message to publish on the channel
     */
    public final void publish(final BayeuxMessage message) {
        // Without a client id the message is held back. applyClientId fills in the id and sends it
        // once the server assigns one.
        if (TextUtils.isEmpty(message.getClientId())) {
            synchronized (deferredMessages) {
                deferredMessages.add(message);
            }
        } else {
            sendToTransport(Collections.singletonList(message));
        }
    }

    // notifies the received messages
    // and records last published msgIds
    @Override
    public final void onMessages(List<BayeuxMessage> messages) {
        // update channel/msgIds map with catchup messages
        Map<String, List<String>> catchup = new HashMap<String, List<String>>();
        for (BayeuxMessage message : messages) {
            String channel = message.json.optString("channel");
            
            // check if current message is a meta message
            boolean meta = false;
            // Only non-meta messages are recorded for catchup. Meta replies such as handshake or
            // connect carry no replayable id.
            if (channel != null && !channel.isEmpty()) {
                ChannelListeners cl = new ChannelListeners(channel);
                meta = ChannelListeners.isMetaChannel(cl.channel);
            }
            
            if (!meta) {
                if (!catchup.containsKey(message.getChannel())) {
                    catchup.put(message.getChannel(), new ArrayList<String>());
                }
                catchup.get(message.getChannel()).add(message.json.optString("id"));
            }
        }
        for (String channel : catchup.keySet()) {
        	// Each channel's ids from this batch replace the stored list, rather than adding to
        	// it. Channels that do not appear in the batch keep their old ids.
        	pendingIdsByChannel.put(channel, catchup.get(channel));
        }
        
        for (final BayeuxMessage message : messages) {
            notifyListeners(message);
        }
    }
    
    // notifies the failure
    @Override
    public final void onFailure(List<BayeuxMessage> failedMessages, 
            CometException exception) {
        // Every failed message is reported to every listener, using a fresh snapshot of the
        // listeners per message.
        for (final BayeuxMessage message : failedMessages) {
            List<MessageListener> tListeners;
            synchronized (listeners) {
                tListeners = new ArrayList<MessageListener>(listeners);
            }
            for (final MessageListener listener : tListeners) {
                listener.onFailure(message, exception);
            }
        }
    }

    // called when a new client Id is given
    @Override
    public final void onClientIdChanged(String newClientId) {
        // Catchup ids belong to the old session, so they are dropped when the client id changes.
        pendingIdsByChannel.clear();
        applyClientId(newClientId);
    }
    
    /**
     * Applies the given client Id to all deferred messages.
     */
    private synchronized void applyClientId(String clientId) {
        if (deferredMessages.isEmpty()) {
            return;
        }

        final List<BayeuxMessage> messages;
        // The copy and clear happen together under the lock, so each deferred message is sent
        // exactly once.
        synchronized (deferredMessages) {
            messages = new ArrayList<BayeuxMessage>(deferredMessages);
            deferredMessages.clear();
        }

        // The client id is applied to the copy taken under the lock.
        for (BayeuxMessage deferredMessage : messages) {
            try {
                deferredMessage.json.put("clientId", clientId);
            } catch (JSONException ex) {
                CometLog.logError(
                    BayeuxMessage.TAG, "Set ClientId failed: " + ex.getMessage()
                     + ". clientId:" + clientId);
            }
        }

        sendToTransport(messages);
    }


    // callback for when client is disconnected.
    @Override
    public final void onDisconnected() {
    }

    // callback for when client is connected.
    @Override
    public final void onConnected() {
    }

    // callback for when client tries to retry connection.
    @Override
    public final void onRetry() {
    }


    /**
     * Builds the headers.
     *
     * @return a new map, with all headers set
     */
    private ConcurrentMap<String, String> buildHeaders() {
        // A new map is built each time rather than changing the one the transport is using, so an
        // in-flight request keeps the headers it started with.
        final ConcurrentMap<String, String> headers =
            new ConcurrentHashMap<String, String>(extraHeaders);

        if (authToken != null) {
            // The auth header has the form "Basic token=<authToken>".
            headers.put("Authorization", "Basic token=" + authToken);
        }
        
        if (cookie != null) {
            headers.put("cookie", cookie);
        }
        
        return headers;
    }

    // Sends the message using the transport.
    private void sendToTransport(List<BayeuxMessage> messages) {
        // Update the headers
        if (transport instanceof HttpTransport) {
            ((HttpTransport) transport).headers = buildHeaders();
        }

        transport.sendBatch(messages);
    }
    
    /**
     * Notifies listeners of a message.
     */
    private void notifyListeners(final BayeuxMessage message) {
        List<MessageListener> tListeners;
        synchronized (listeners) {
            tListeners = new ArrayList<MessageListener>(listeners);
        }
        for (final MessageListener listener : tListeners) {
            listener.onMessage(message);
        }
    }
}
