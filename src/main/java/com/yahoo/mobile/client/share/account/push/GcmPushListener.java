package com.yahoo.mobile.client.share.account.push;

import android.content.Context;

import com.yahoo.platform.mobile.crt.service.push.PushService;

import org.json.JSONObject;

/**
 * Tracks every received gcm push and forwards it to the delegate only after it has been
 * deduplicated.
 */
public final class GcmPushListener implements PushService.NotificationListener {

    private PushService.NotificationListener delegate;
    private PushDeduplicator deduplicator;
    private Context context;

    public GcmPushListener(PushService.NotificationListener delegate, Context context) {
        this.delegate = delegate;
        this.deduplicator = PushDeduplicator.getInstance(context);
        this.context = context;
    }

    @Override
    public final void onNotification(String notificationType, String guid, JSONObject data) {
        // Every push is counted as received before filtering, so received counts include
        // duplicates and null payloads.
        PushTracker.trackReceived(data, "gcm", context);

        if (data == null || deduplicator.isDuplicate(data)) {
            // ignore duplicates or invalid message
            return;
        }

        PushTracker.trackDispatched(data, "gcm", context);
        // Marking after the check means the first copy is forwarded and later copies with the same
        // id are dropped.
        deduplicator.markSeen(data);
        delegate.onNotification(notificationType, guid, data);
    }
}
