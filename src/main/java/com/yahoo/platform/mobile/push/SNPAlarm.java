/*
 * Wraps a wake-up alarm from AlarmManager that calls back through AlarmCallback. The instance
 * registers itself as a receiver for an action built from a fixed prefix plus alarmName.
 * resetAlarm registers on first use, cancels any pending alarm for that action and schedules a new
 * one delay milliseconds from now. stopAlarm cancels and unregisters, and onReceive runs the
 * callback and clears isFired. Different names keep instances from receiving each other's alarms.
 */
package com.yahoo.platform.mobile.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class SNPAlarm extends BroadcastReceiver {
    private AlarmManager alarmManager;
    private Context context = null;
    private AlarmCallback callback = null;

    private boolean isFired = false;
    private boolean isRegistered = false;

    private String alarmName;

    public interface AlarmCallback {
        public void onAlarm();
    }

    public SNPAlarm(Context context, AlarmManager alarmManager, AlarmCallback callback,
            String name) {
        this.alarmManager = alarmManager;
        this.context = context;
        this.callback = callback;
        this.alarmName = name;
    }

    public final void resetAlarm(long delay) {
        if (Logger.level <= Log.INFO)
            Logger.logInfo("SNPAlarm", "resetAlarm() - " + "name: " + alarmName + ", time : "
                    + delay);

        // The lock keeps the registered flag consistent with registerReceiver and
        // unregisterReceiver when reset and stop are called from different threads.
        synchronized (this) {
            if (!isRegistered) {
                IntentFilter intentFilter = new IntentFilter("com.yahoo.snp.android.snp.alarm"
                        + alarmName);
                context.registerReceiver(this, intentFilter);
                isRegistered = true;
            }
        }
        Intent intent = new Intent("com.yahoo.snp.android.snp.alarm" + alarmName);
        // The same action and request code 0 are used each time, so this PendingIntent matches the
        // earlier one, and cancel removes any pending alarm before set. This keeps at most one
        // alarm per name.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        alarmManager.cancel(sender);
        // RTC_WAKEUP uses wall-clock time and wakes the device; for example, a delay of 60000
        // fires about one minute from now.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, sender);
        isFired = true;
    }

    public final void stopAlarm() {
        if (Logger.level <= Log.INFO)
            Logger.logInfo("SNPAlarm", "stopAlarm() - " + "name : " + alarmName + ", mIsFired : "
                    + isFired);
        // Cancelling happens only when an alarm is believed pending; unregistering is checked
        // separately against isRegistered.
        if (isFired) {
            Intent i = new Intent("com.yahoo.snp.android.snp.alarm" + alarmName);
            PendingIntent sender = PendingIntent.getBroadcast(context, 0, i, 0);
            alarmManager.cancel(sender);
            isFired = false;
        }
        synchronized (this) {
            if (isRegistered) {
                context.unregisterReceiver(this);
                isRegistered = false;
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Logger.level <= Log.INFO)
            Logger.logInfo("SNPAlarm", "onReceive() - " + "SNPAlarm");
        callback.onAlarm();
        // Cleared after the callback, so a later stopAlarm skips the cancel but still unregisters.
        isFired = false;
        if (Logger.level <= Log.INFO)
            Logger.logInfo("SNPAlarm", "onReceive() - " + "SNPAlarm leave");
    }
}
