/*
 * Given one or more notification IDs, loads each stored SmartNotification in turn and hands it,
 * with the manager's handleCallback, to the manager's pipeline.
 */
package com.yahoo.platform.mobile.messaging.smart;

import android.util.Log;

import com.yahoo.platform.mobile.crt.RTComponent;
import com.yahoo.platform.mobile.crt.dispatch.Task;
import com.yahoo.platform.mobile.push.Logger;

/**
 * A task that posts each listed stored notification, for example when its alarm fires.
 */
final class TriggerNotificationsTask extends Task {
	final SmartNotificationManager manager;
	final long[] notificationIDs;

	/**
	 * The varargs array is kept as passed, so a caller who changes it before execute changes which
	 * IDs are handled. With zero IDs, execute does nothing.
	 */
	TriggerNotificationsTask(SmartNotificationManager manager, RTComponent component, long... notificationIDs) {
		super(component);
		this.manager = manager;
		this.notificationIDs = notificationIDs;
	}

	@Override
	public final void execute() {
		// IDs are handled one at a time, in array order.
		for (int i = 0; i < this.notificationIDs.length; i++) {
			// The result is used without a null check. An ID that is no longer in storage, such as
			// one already posted and removed, ends in a NullPointerException here.
			SmartNotification notification = this.manager.storage.load(this.notificationIDs[i]);
			// The message reads notification.payload, so the string is built only when the logger
			// level is DEBUG or lower.
			if (Logger.level <= Log.DEBUG) {
				Logger.logDebug("YSmartNotificationManager", "triggerSmartNotification(), post notification for payload " + notification.payload);
			}
			// The handle callback posts the notification and then removes it from storage.
			this.manager.pipeline.handle(notification, this.manager.handleCallback);
		}
	}
}
