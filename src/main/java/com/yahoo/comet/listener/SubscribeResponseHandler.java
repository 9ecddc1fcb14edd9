package com.yahoo.comet.listener;

import android.text.TextUtils;

import com.yahoo.comet.CometLog;
import com.yahoo.comet2.CometClient;
import com.yahoo.comet2.CometException;
import com.yahoo.sdk.comet.bayeux.client.ResubscribeRunnable;
import com.yahoo.comet.transport.BayeuxClient;
import com.yahoo.comet.message.BayeuxMessage;

import org.json.JSONObject;

/**
 * Handles the response of the subscribe message.
 */
public class SubscribeResponseHandler extends AbstractMessageListener {
    private final String tag = SubscribeResponseHandler.class.getName();
    private final CometClient.SubscribeListener listener;
    private final CometClient.MessageCallback callback;
    private final ChannelManager channels;
    private final BayeuxClient authStore;
    private final com.yahoo.sdk.comet.bayeux.client.CometClient connection;

    public SubscribeResponseHandler(
            String channel, CometClient.SubscribeListener listener,
            CometClient.MessageCallback callback, ChannelManager channels,
            BayeuxClient authStore, com.yahoo.sdk.comet.bayeux.client.CometClient connection
    ) {
        super(channel);
        this.listener = listener;
        this.callback = callback;
        this.channels = channels;
        this.authStore = authStore;
        this.connection = connection;
    }

    @Override
    public final void onMessage(BayeuxMessage message) {
        if (message.isSuccessful()) {
            CometLog.logDebug(tag, "successfully subscribed to channel: " + message.getSubscription());
            // Resets the shared retry timer's backoff; the resubscribe path below raises it.
            connection.retryTimer.backoffMs = 0;
            JSONObject ext = message.json.optJSONObject("ext");
            if (ext != null) {
                // optString yields an empty string when the key is absent, so the stored token is
                // only replaced by a non-empty one.
                String authToken = ext.optString("Comet-auth-token");
                if (!TextUtils.isEmpty(authToken)) {
                    authStore.authToken = authToken;
                }
            }
            String channelName = message.getSubscription();
            ChannelListeners channel = channels.getChannel(channelName);
            if (channel != null) {
                // Each successful reply adds another DataHandler, so a second reply for the same
                // channel makes the callback receive each message twice.
                channel.addListener(new DataHandler(callback));
            }

            // Scans for wildcard channel subscriptions and adds the listener to the channel
            int subscription = channelName.lastIndexOf("/*");
            if (subscription > 0) {
                String wildcardName = channelName.substring(0, subscription);
                ChannelListeners wildcardChannel = channels.getChannel(wildcardName);
                if (wildcardChannel != null) {
                    wildcardChannel.wildcard = true;
                    wildcardChannel.addListener(new DataHandler(callback));
                }
            }

            if (listener != null) {
                listener.onSuccess();
            }
        } else {
            CometLog.logError(tag, "failed to subscribe to channel: "
                    + message.getSubscription() + ", Error: " + message.getError());
            // Exact string match against the server's error text; any other error is treated as a
            // final failure.
            if ("400::Comet session not found.".equals(message.getError())) {
                CometLog.logWarn(
                        tag, "schedule a re-subscribing to channel: " + message.getSubscription()
                                + " because session is being established.");
                String channelName = message.getSubscription();
                // When paused, nothing is scheduled and the subscribe listener is not notified.
                if (connection.bayeux.networkAvailable.get()) {
                    // The resubscribe always waits a fixed 5000 ms; increaseBackoff runs only
                    // after it has been scheduled.
                    connection.retryTimer.schedule(
                            new ResubscribeRunnable(connection, channelName, listener, callback), 5000);
                    connection.retryTimer.increaseBackoff();
                }
            } else {
                // Dispatch response to applicable observers
                if (listener != null) {
                    new CometException(message.getError());
                    listener.onFailure();
                }
            }
        }
    }

    @Override
    public final void onFailure(BayeuxMessage message, CometException e) {
        if (listener != null) {
            // A subscribe that could not be sent is reported the same way as a rejected one.
            listener.onFailure();
        }
    }
}
