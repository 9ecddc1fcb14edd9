package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.yahoo.platform.mobile.crt.service.push.PushService.NotificationListener;
import com.yahoo.platform.mobile.crt.service.push.PushService.Subscription;
import com.yahoo.platform.mobile.push.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dispatcher
 * Diff with base:
 * starts the agent when a callback is registered and reports the number
 * of removed callbacks to it.
 */
final class PushDispatcherImpl extends PushDispatcherBase {

    /**
     * Started and stopped by this dispatcher: every successful registration counts one start, and
     * every removal reports how many callbacks went away.
     */
    private PushStateListener agent;

    PushDispatcherImpl(Context context, PushStateListener agent) {
        super(context);
        this.agent = agent;
    }

    /**
     * Override to check and start agent.
     */
    @Override
    public final boolean watchNotifications(List<String> topics, NotificationListener listener,
                    Looper looper) {
        // The agent is started only when a new callback was actually added; a duplicate or
        // rejected registration leaves its start count unchanged.
        boolean success = super.watchNotifications(topics, listener, looper);
        if (success)
            agent.onStart();

        return success;
    }

    /**
     * Override to check and start agent.
     */
    @Override
    public final boolean watchNotifications(Subscription sub, NotificationListener listener,
                    Looper looper) {
        boolean success = super.watchNotifications(sub, listener, looper);
        if (success)
            agent.onStart();

        return success;
    }

    /**
     * Override to notify and stop agent.
     */
    @Override
    public final int stopWatchNotifications(Subscription sub, NotificationListener listener) {
        // The count is reported even when it is zero, so the agent can balance its starts against
        // the callbacks removed.
        int stopCount = super.stopWatchNotifications(sub, listener);
        agent.onStatus(stopCount);
        return stopCount;
    }

    /**
     * The message text is the "notification" extra.
     */
    @Override
    final String getPayloadMessage(Bundle extras) {
        // Returns null when the extra is missing; the same extra also supplies the JSON payload.
        return extras.getString("notification");
    }

    /**
     * Gathers mid, topic and yid from the payload meta.
     */
    @Override
    final JSONObject extractInfo(JSONObject payload) {
        // Each field is null when the payload has no "meta" object or lacks that key.
        JSONObject info = new JSONObject();

        try {
            info.put("MSGSDK_META_MID", getMetaInfo(payload, "mid"));
            info.put("MSGSDK_META_TOPIC", getMetaInfo(payload, "topic"));
            info.put("MSGSDK_META_YID", getMetaInfo(payload, "yid"));
        } catch (JSONException e) {
            // JSONException wouldn't occur
        }
        return info;
    }

    /**
     * Extract the JSON payload from extras.
     * @param extras
     * @return JSONObject
     */
    @Override
    final JSONObject getPayloadJson(Bundle extras) {
        // A missing or malformed payload yields an empty object rather than null, so callers never
        // need a null check.
        String payload = extras.getString("notification");
        if (null != payload) {
            try {
                return new JSONObject(payload);
            } catch (JSONException e1) {
                if (Logger.level <= Log.INFO)
                    Logger.logInfo("PubImpl", "JSONException while getting JSON payload, "
                                    + e1.getMessage());
            }
        }
        return new JSONObject();
    }
}
