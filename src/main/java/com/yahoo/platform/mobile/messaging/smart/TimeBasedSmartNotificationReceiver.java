package com.yahoo.platform.mobile.messaging.smart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.yahoo.platform.mobile.push.Logger;

/**
 * The {@link android.content.BroadcastReceiver} that processes
 * time based notifications when the alarm is hit.
 *
 */
public class TimeBasedSmartNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // -1 is the sentinel for a missing extra and is never treated as a real id.
        final long pid = intent.getLongExtra("notificationID", -1);

        if (Logger.level <= Log.DEBUG) {
            Logger.logDebug("TimeBasedSmartNotificationReceiver", "onReceive(), receive alarm for notification " + pid);
        }

        if (pid != -1) {
            // this payload has reached its scheduled trigger time, post the
            // scheduled trigger request onto SmartNotificationManager
            final SmartNotificationManager pm = SmartNotificationManager.getInstance(context);
            // Wrapped in an array because the task takes a batch of ids; here it always holds
            // exactly one.
            final long[] pids = {pid};
            pm.dispatch(new TriggerNotificationsTask(pm, pm, pids));
        }
    }
}
