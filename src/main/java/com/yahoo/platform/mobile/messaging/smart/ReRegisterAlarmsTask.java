/*
 * Reads the stored map of notification ID to trigger time from the manager's storage and passes
 * each pair to SmartNotificationManager.registerAlarm, logging each step when debug output is
 * enabled. Storage is only read: nothing is removed or rewritten, and a stored time that is
 * already past is passed on unchanged.
 */
package com.yahoo.platform.mobile.messaging.smart;

import android.util.Log;

import com.yahoo.platform.mobile.crt.RTComponent;
import com.yahoo.platform.mobile.crt.dispatch.Task;
import com.yahoo.platform.mobile.push.Logger;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map.Entry;

/**
 * A task that schedules an alarm again for every stored trigger time. Alarms do not survive a
 * reboot, so this restores them from storage.
 */
final class ReRegisterAlarmsTask extends Task {
	final SmartNotificationManager manager;

	ReRegisterAlarmsTask(SmartNotificationManager manager, RTComponent component) {
		super(component);
		this.manager = manager;
	}

	@Override
	public final void execute() {
		// Logger.level is compared against android.util.Log priorities, so the message is built
		// only at DEBUG or VERBOSE.
		if (Logger.level <= Log.DEBUG) {
			Logger.logDebug("YSmartNotificationManager", "reRegisterAlarmAfterReboot()");
		}

		// Keys and values are cast to Long below, so storage must return a map of Long to Long. An
		// empty map schedules nothing.
		Collection triggerTimes = this.manager.storage.loadTriggerTimes().entrySet();
		Iterator it = triggerTimes.iterator();

		while (it.hasNext()) {
			Entry entry = (Entry) it.next();
			// Unboxing throws on a null key or value, which ends the loop and leaves every later
			// entry unscheduled.
			long notificationID = ((Long) entry.getKey()).longValue();
			long triggerTime = ((Long) entry.getValue()).longValue();

			// The same notification ID always yields the same PendingIntent, so running this again
			// replaces alarms rather than adding duplicates.
			SmartNotificationManager.registerAlarm(this.manager, notificationID, triggerTime);

			if (Logger.level <= Log.DEBUG) {
				Logger.logDebug("YSmartNotificationManager", "reRegisterAlarmAfterReboot(), register notificationID " + notificationID + " triggerTime " +
						triggerTime);
			}
		}
	}
}
