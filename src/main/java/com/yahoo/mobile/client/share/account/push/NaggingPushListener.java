/*
 * Wraps a nagging-channel NotificationListener: each push is tracked as received, dropped if null
 * or already seen by the shared PushDeduplicator, otherwise tracked as dispatched, recorded as
 * seen and passed to the delegate.
 */
package com.yahoo.mobile.client.share.account.push;

import android.content.Context;

import com.yahoo.comet.CometChannelType;
import com.yahoo.push.client.NotificationListener;

import org.json.JSONObject;

/**
 * Tracks every received nagging push and forwards it to the delegate only after it has been
 * deduplicated.
 */
public final class NaggingPushListener implements NotificationListener {

    private NotificationListener delegate;
    private PushDeduplicator deduplicator;
    private Context context;

    public NaggingPushListener(NotificationListener delegate, Context context) {
        this.delegate = delegate;
        // The same getInstance is used by GcmPushListener, so ids seen on either channel block
        // copies arriving on the other.
        this.deduplicator = PushDeduplicator.getInstance(context);
        this.context = context;
    }

    @Override
    public final void onNotification(String profileId, CometChannelType channelType, JSONObject data) {
        PushTracker.trackReceived(data, "nagging", context);

        if (data == null || deduplicator.isDuplicate(data)) {
            // ignore duplicates or invalid message
            return;
        }

        PushTracker.trackDispatched(data, "nagging", context);
        // Recorded before forwarding, so the id stays marked even if the delegate throws.
        deduplicator.markSeen(data);
        delegate.onNotification(profileId, channelType, data);
    }
}
