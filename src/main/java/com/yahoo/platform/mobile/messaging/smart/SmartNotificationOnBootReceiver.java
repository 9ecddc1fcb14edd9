package com.yahoo.platform.mobile.messaging.smart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.yahoo.platform.mobile.push.Logger;

/**
 * A {@link android.content.BroadcastReceiver} to receive BOOT_COMPLETED broadcast.
 *
 */
public class SmartNotificationOnBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        if (Logger.level <= Log.DEBUG) {
            Logger.logDebug("SmartNotificationOnBootReceiver", "onReceive()");
        }

        final SmartNotificationManager pm = SmartNotificationManager.getInstance(context);
        // The manager is passed twice to the task, in both argument slots.
        pm.dispatch(new ReRegisterAlarmsTask(pm, pm));
    }
}
