/*
 * Receives GCM messages and drops any whose dedup ID is among the last ten seen. The rest go to a
 * GcmBundleConverter on the dispatch queue, under a wake lock. The recent-ID list comes from
 * PushPreferences at construction and is saved after each new ID, so duplicates are recognized
 * across restarts. Registration goes through GcmRegistrationTask.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.yahoo.platform.mobile.crt.dispatch.Task;
import com.yahoo.platform.mobile.messaging.analytics.YwaLogger;
import com.yahoo.platform.mobile.push.Logger;

import java.util.LinkedList;

public final class GcmPushService extends PushServiceBase implements PushMessageListener {
	/**
	 * Oldest-first dedup IDs, capped at ten.
	 */
	private final LinkedList<String> recentNotificationIds;

	GcmPushService(Context context, PushConfig config) {
		super(context, config);

		this.pushDispatcher = new GcmBundleConverter(context);
		
		this.pushService = new GcmRegistrationTask(context, config);

		// load the recent notification ids
		recentNotificationIds = PushPreferences.getInstance(context).getNotificationIds();
		
		// default subscriptions
		subscribeDefaults();
	}

	@Override
	public final void onMessage(String action, Bundle notification) {
		// Without this extra, the message is neither checked nor recorded, and is always
		// dispatched.
		String id = notification.getString("ONEPUSH_MSG_SDK_GCM_DEDUP_ID");

		if (id != null) {
			if (recentNotificationIds.contains(id)) {
				// Ignore this message
				if (Logger.level <= Log.WARN) {
					Logger.logWarn("GCMPushImpl", "duplicated notification ID #" + id);
				}
				YwaLogger.logDuplicateNotification(id);
				return;
			}
		}

		if (id != null) {
			if (Logger.level <= Log.DEBUG) {
				Logger.logDebug("GCMPushImpl", "normal notification ID #" + id);
			}

			// only keep the recent notification IDs recorded
			if (recentNotificationIds.size() == 10) {
				// Drops the oldest ID before appending, so the list never exceeds ten.
				recentNotificationIds.removeFirst();
			}
			recentNotificationIds.addLast(id);
			// put the ID list back to PushPreferences
			PushPreferences.getInstance(context).saveNotificationIds(recentNotificationIds);

			if (Logger.level <= Log.DEBUG) {
				Logger.logDebug("GCMPushImpl", "ID cache size is " + recentNotificationIds.size()
						+ ", and ids are " + recentNotificationIds);
			}
		}
		
		// Taken before queuing so processing can finish on the dispatch queue. Its ID travels with
		// the bundle to the dispatcher.
		final int wakeLockId = WakeLockHelper.acquireWakeLock(context, "GCMPushImpl");

    	dispatch(new Task(this) { @Override
		public final void execute() { pushDispatcher.onNotification(notification, wakeLockId); }});
	}
}
