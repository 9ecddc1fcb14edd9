/*
 * Fills an Intent with extras describing a read-notification event for the captured message. It
 * converts the message with toMessagingEvent and copies the resulting fields under fixed keys.
 */
package com.yahoo.iris.sdk.notifications;

import android.content.Intent;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.platform.mobile.messaging.analytics.NotificationParams;

final class ReadNotificationExtrasSetter implements ActionCallback {
    private final PushMessageNotifier notifier;
    private final PushMessage message;

    @Override
    public final void call(Object item) {
        {
            // The item must be an Intent, which is modified in place; nothing is returned.
            Intent intent = (Intent) item;
            {
                NotificationParams params = PushMessageNotifier.toMessagingEvent(message);

                // Every key shares this prefix, so whatever reads these extras must build the same
                // full strings.
                final String YMESSAGING_LOCAL_PREFIX = "com.yahoo.platform.mobile.crt.service.push";
                final String YWA_PARAMS_CONTENT_TITLE = YMESSAGING_LOCAL_PREFIX + ".YWA_PARAMS_CONTENT_TITLE";
                final String YWA_PARAMS_TOPIC = YMESSAGING_LOCAL_PREFIX + ".YWA_PARAMS_TOPIC";
                final String YWA_PARAMS_MESSAGE_ID = YMESSAGING_LOCAL_PREFIX + ".YWA_PARAMS_MESSAGE_ID";
                final String YWA_PARAMS_LOCAL = YMESSAGING_LOCAL_PREFIX + ".YWA_PARAMS_LOCAL";
                final String LOG_READ_NOTIFICATION_EVENT = YMESSAGING_LOCAL_PREFIX + ".LOG_READ_NOTIFICATION_EVENT";

                intent.putExtra(LOG_READ_NOTIFICATION_EVENT, true);
                // A null title, topic or message id is left out rather than stored as a null
                // extra. The local flag is added only when true, so a reader sees an absent key
                // for false, while the event flag above is always set.
                if (params.title != null) {
                    intent.putExtra(YWA_PARAMS_CONTENT_TITLE, params.title);
                }
                if (params.topic != null) {
                    intent.putExtra(YWA_PARAMS_TOPIC, params.topic);
                }
                if (params.messageId != null) {
                    intent.putExtra(YWA_PARAMS_MESSAGE_ID, params.messageId);
                }
                if (params.local) {
                    intent.putExtra(YWA_PARAMS_LOCAL, true);
                }

                // The debug trace is written only when the push logger's level is 3 or lower.
                if (com.yahoo.platform.mobile.push.Logger.level <= 3) {
                    com.yahoo.platform.mobile.push.Logger.logDebug("NotificationYWAHelper", "putExtraForReceiveNotificationEvent()");
                }
            }
        }
    }

    ReadNotificationExtrasSetter(PushMessageNotifier notifier, PushMessage message) {
        this.notifier = notifier;
        this.message = message;
    }
}
