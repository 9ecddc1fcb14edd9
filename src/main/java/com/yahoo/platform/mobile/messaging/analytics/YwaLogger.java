/*
 * Builds analytics parameters for notification events and sends them through the shared
 * SnoopyTracker instance. getParamsForNotification turns a NotificationParams into a SnoopyParams
 * map that a caller can pass to logEvent. setBucketParameter stores its value on the tracker
 * itself, not in any per-event map. logDuplicateNotification logs its own event directly. Debug
 * output is written only when Logger.level is at or below DEBUG.
 */
package com.yahoo.platform.mobile.messaging.analytics;

import android.util.Log;

import com.yahoo.mobile.client.android.snoopy.SnoopyParams;
import com.yahoo.mobile.client.android.snoopy.SnoopyTracker;
import com.yahoo.platform.mobile.push.Logger;

/**
 * Helper object to set/format YWA params.
 *
 */
public final class YwaLogger {

    /**
     * These values are the parameter keys sent with each event, so changing one changes the name
     * under which data is recorded.
     */
    private static class Const {
        final static String LOG_TAG = "MessagingYWA";

        // YWA parameter name
        final static String NOTIF_BUCKET    = "msg_bkt";
        final static String MESSAGE_TYPE    = "msg_type";
        final static String MESSAGE_ID      = "msg_id";
        final static String MESSAGE_TOPIC   = "msg_topc";
        final static String MESSAGE_ERROR   = "msg_err";
        final static String MESSAGE_TXT     = "msg_txt";
    }

    ///////////////////////// Notification Event ///////////////////////////

    // Logs the duplicate notification event with the given error message.
    public static void logDuplicateNotification(final String error) {
        final SnoopyParams params = new SnoopyParams();

        params.put(Const.MESSAGE_ERROR, error);

        // Sent through logDirect under a fixed event name, not through logEvent.
        SnoopyTracker.getInstance().logDirect("msgsdk_duplicate_notification", params, null);

        if (Logger.level <= Log.DEBUG) {
            Logger.logDebug(Const.LOG_TAG, "logDuplicateNotificationEvent()");
        }
    }

    /**
     * msg_type is always set, to "local" or "remote". Title, topic and messageId are added only
     * when non-null, each formatted by formatYWAStrValue. Other NotificationParams fields are not
     * read here. For example, local=false with title "Hi" and other fields null gives
     * msg_type=remote plus msg_txt. A null notifParams throws NullPointerException at the local
     * check.
     */
    public static SnoopyParams getParamsForNotification(final NotificationParams notifParams) {

        final SnoopyParams params = new SnoopyParams();

        if (notifParams.local) {
            params.put(Const.MESSAGE_TYPE, "local");
            if (Logger.level <= Log.DEBUG) {
                Logger.logDebug(Const.LOG_TAG, "getParamsForNotificationYWA(), local notification");
            }
        } else {
            params.put(Const.MESSAGE_TYPE, "remote");
            if (Logger.level <= Log.DEBUG) {
                Logger.logDebug(Const.LOG_TAG, "getParamsForNotificationYWA(), remote notification");
            }
        }

        if (notifParams.title != null) {
            params.put(Const.MESSAGE_TXT, YWAConnectorUtil.formatYWAStrValue(notifParams.title));
            if (Logger.level <= Log.DEBUG) {
                Logger.logDebug(Const.LOG_TAG, "getParamsForNotificationYWA(), contentTitle is " + notifParams.title);
            }
        }

        if (notifParams.topic != null) {
            params.put(Const.MESSAGE_TOPIC, YWAConnectorUtil.formatYWAStrValue(notifParams.topic));
            if (Logger.level <= Log.DEBUG) {
                Logger.logDebug(Const.LOG_TAG, "getParamsForNotificationYWA(), topic is " + notifParams.topic);
            }
        }

        if (notifParams.messageId != null) {
            params.put(Const.MESSAGE_ID, YWAConnectorUtil.formatYWAStrValue(notifParams.messageId));
            if (Logger.level <= Log.DEBUG) {
        		Logger.logDebug(Const.LOG_TAG, "getParamsForNotificationYWA(), message id is " + notifParams.messageId);
        	}
        }

        return params;
    }

    public static void setBucketParameter(final int bucket) {
        // Set on the tracker instance rather than in a SnoopyParams map, so it is not tied to one
        // event.
        SnoopyTracker.getInstance().setIntParam(Const.NOTIF_BUCKET, bucket);
        if (Logger.level <= Log.DEBUG) {
            Logger.logDebug(Const.LOG_TAG, "setBucketParameter: bucket is " + bucket);
        }
    }

    public static void logEvent(final String summary, final boolean shouldUpload,
                         final SnoopyParams params) {
    	SnoopyTracker.getInstance().logSimpleEvent(summary, shouldUpload, params, 3);
	}
}
