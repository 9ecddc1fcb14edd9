/*
 * Keeps a map from channel name to its ChannelListeners and serves both as the session's
 * ClientListener and as the receiver of incoming messages and send failures. Meta-channel messages
 * are always dispatched at once. Other messages are dispatched only while the delivering flag is
 * on; while it is off they are parked in shared preferences and replayed by onConnected.
 * onConnected and onDisconnected flip that flag. onRetry drops every non-meta channel and fails
 * the listeners still waiting on meta channels. The offline path reads CometClient.appContext, so
 * a CometClient must have been constructed before a non-meta message arrives while disconnected.
 */
package com.yahoo.comet.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.yahoo.comet.CometLog;
import com.yahoo.comet.ConnectivityUtil;
import com.yahoo.comet2.CometClient;
import com.yahoo.comet2.CometException;
import com.yahoo.comet.message.BayeuxMessage;
import com.yahoo.comet.message.MessageException;
import com.yahoo.comet.message.MessageListener;
import com.yahoo.comet.protocol.ClientListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages listeners on manifest of channels and delivers messages to the listeners.
 */
public class ChannelManager implements ClientListener, MessageListener {
    public static final String TAG = "com.yahoo.d.a.a.a.d";
    /**
     * Entries are created on demand by getChannel; onRetry removes the non-meta ones.
     */
    public final ConcurrentHashMap<String, ChannelListeners> channels =
            new ConcurrentHashMap<String, ChannelListeners>();
    /**
     * If true, we can deliver message to listeners. Otherwise, store it in shared preferences
     * until connected.
     */
    private boolean delivering = ConnectivityUtil.isConnected();

    /**
     * Gets a channel from channels with a channel name.
     *
     * @param channelName used for getting channel
     * @return a ChannelListeners with the name of channelName
     */
    public final ChannelListeners getChannel(String channelName) {
        // A new ChannelListeners is built even when the name exists and is then discarded; calling
        // get afterwards returns whichever instance won, so concurrent callers share one object.
        channels.putIfAbsent(channelName, new ChannelListeners(channelName));
        return channels.get(channelName);
    }

    public final boolean hasChannel(final String channelName) {
        return channels.containsKey(channelName);
    }

    public final List<String> getChannelNames() {
        // Built as a separate list, so callers such as onRetry can remove entries from channels
        // while iterating it.
        final List<String> channelNames = Collections.synchronizedList(new ArrayList<String>());
        for (ChannelListeners channel : channels.values()) {
            if (!ChannelListeners.isMetaChannel(channel.channel)) {
                channelNames.add(channel.channel);
            }
        }
        return channelNames;
    }

    @Override
    public final void onMessage(final BayeuxMessage message) {
        String messageChannel = message.getChannel();
        // A message with a null or empty channel is dropped without notice.
        if (TextUtils.isEmpty(messageChannel)) {
            return;
        }
        // Messages for channels that have no ChannelListeners registered are dropped.
        ChannelListeners channelListeners = channels.get(messageChannel);
        if (channelListeners != null) {
            // If this is not meta channel and not connected currently, cache states without
            // delivering now.
            if (ChannelListeners.isMetaChannel(channelListeners.channel) || delivering) {
                // Meta channels bypass the delivering flag, so handshake and connect replies are
                // still handled while paused.
                channelListeners.dispatch(message, null);
            } else {
                SharedPreferences messages = CometClient.appContext
                        .getSharedPreferences("notification_comet_messages_to_deliver", Context.MODE_PRIVATE);
                final SharedPreferences.Editor edit = messages.edit();
                // The channel name is the key, so only the latest parked message per channel
                // survives: two messages on /a while offline replay as just the second.
                edit.putString(messageChannel, message.toString());
                edit.apply();
            }
        }
    }

    /**
     * Delivers messages when the device is connected.
     */
    @Override
    public final void onConnected() {
        // Set before the replay, so messages that arrive meanwhile are dispatched directly instead
        // of being parked again.
        delivering = true;
        // delivering messages that arrived when the device was not connected.
        SharedPreferences messages =
                CometClient.appContext.getSharedPreferences("notification_comet_messages_to_deliver", Context.MODE_PRIVATE);
        // The snapshot is taken before the clear, so the replay works from the copy and the same
        // entries are not replayed on a later connect.
        Map<String, ?> all = messages.getAll();
        final SharedPreferences.Editor editor = messages.edit();
        editor.clear();
        editor.apply();

        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String channel = entry.getKey();
            String message = (String) entry.getValue();
            ChannelListeners channelListeners = channels.get(channel);
            if (channelListeners != null) {
                try {
                    // An entry that fails to parse as JSON is logged and skipped; the others are
                    // still delivered.
                    channelListeners.deliver(new BayeuxMessage(new JSONObject(message)));
                } catch (JSONException e) {
                    CometLog.logError(TAG, "JSON error:" + e.getMessage());
                }
            }
        }
    }

    @Override
    public final void onDisconnected() {
        // From now on, non-meta messages are parked instead of dispatched.
        delivering = false;
    }

    @Override
    public final void onClientIdChanged(String newClientId) {
    }

    @Override
    public final void onFailure(BayeuxMessage message, CometException exception) {
        String messageChannel = message.getChannel();
        if (TextUtils.isEmpty(messageChannel)) {
            // Unlike onMessage, which silently ignores an empty channel, a failure without a
            // channel is treated as a broken invariant.
            throw new AssertionError();
        }
        ChannelListeners channelListeners = channels.get(messageChannel);
        if (channelListeners != null) {
            channelListeners.deliver(message, exception);
        }
    }

    /**
     * Drops the subscribed channels and fails the pending meta channel listeners.
     */
    @Override
    public final void onRetry() {
        // Leaves only meta channels in the map.
        for (String channelName : getChannelNames()) {
            channels.remove(channelName);
        }
        // Collect the remaining meta channels
        final List<ChannelListeners> channelListeners = Collections.synchronizedList(
                new ArrayList<ChannelListeners>());
        for (ChannelListeners channel : channels.values()) {
            if (ChannelListeners.isMetaChannel(channel.channel)) {
                channelListeners.add(channel);
            }
        }

        // dispatch removes matched listeners from meta channels, so each pending listener that
        // matches is failed once and then dropped.
        for (ChannelListeners channel : channelListeners) {
            try {
                BayeuxMessage msg = BayeuxMessage.create(channel.channel, null);
                CometException exception =
                        new CometException("disconnect called, will not send other messages");
                channel.deliver(msg, exception);
            } catch (MessageException e) {
                // If the synthetic message cannot be built, the listeners are discarded without
                // being told.
                synchronized (channel.listeners) {
                    channel.listeners.clear();
                }
            }
        }
    }
}
