/*
 * Turns a push message's meta object into an EventParams map and logs it as a received or
 * dispatched event through PrivacyCore, tagged with the delivery channel name such as "gcm" or
 * "nagging".
 */
package com.yahoo.mobile.client.share.account.push;

import android.content.Context;
import android.text.TextUtils;

import com.valvatec.events.PrivacyCore;
import com.valvatec.events.model.PrivacyTrapBuilder;
import com.valvatec.events.CheckUtils;
import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;

import org.json.JSONObject;

final class PushTracker {

    static void trackReceived(JSONObject data, String channel, Context context) {
        sendEvent("nsdk_notification_received", channel, data, context);
    }

    static void trackDispatched(JSONObject data, String channel, Context context) {
        sendEvent("nsdk_notification_dispatched", channel, data, context);
    }

    /**
     * The channel is always recorded; the other parameters appear only when data carries a meta
     * object.
     */
    private static void sendEvent(String eventId, String channel, JSONObject data, Context context) {
        final EventParams params = new EventParams();

        // add receive channel
        params.put("n_rcv_ch", channel);

        // add parameters according to the message meta data
        if (data != null) {
            JSONObject meta = data.optJSONObject("meta");

            if (meta != null) {
                // optString yields "" for a missing field, so notification, producer and target
                // entries are always added when meta exists, whereas the message id is skipped
                // when empty.
                params.put("n_nid", meta.optString("notification_id"));

                String messageId = meta.optString("message_id");
                if (!TextUtils.isEmpty(messageId)) {
                    params.put("n_mid", messageId);
                }

                params.put("n_prd_id", meta.optString("producer_id"));
                params.put("n_tgt_ty", meta.optString("target_type"));

                // add dvc id
                params.put("n_dvc_id", AccountUtils.getDeviceId(context));

                // add elapsed time
                if (!TextUtils.isEmpty(meta.optString("timestamp"))) {
                    // The elapsed value is currentTimeMillis minus the parsed timestamp, floored
                    // at 1; with now 5000 and timestamp 4200 it is 800, and with a timestamp at or
                    // after now it is 1.
                    long currentTime = System.currentTimeMillis();
                    long timestamp = Long.parseLong(meta.optString("timestamp"));
                    if (currentTime > timestamp) {
                        params.put("n_t_elap", currentTime - timestamp);
                    } else {
                        params.put("n_t_elap", 1L);
                    }
                }
            }
        }

        final PrivacyTrapBuilder privacyTrapBuilder = PrivacyTrapBuilder.create()
                .setParams(params);

        // Nothing is logged unless PrivacyCore accepts the event name.
        if (PrivacyCore.isValidName(eventId)) {
            PrivacyCore.getInstance();
            PrivacyCore.logEvent(
                         eventId,
                         CheckUtils.Checks.firstNonNull(privacyTrapBuilder, PrivacyTrapBuilder.create())
                   );
        }
    }
}
