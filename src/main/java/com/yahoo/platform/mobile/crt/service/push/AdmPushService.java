/*
 * Receives ADM messages and drops any whose dedup ID is among the last ten seen. The rest go to an
 * AdmBundleConverter on the dispatch queue, under a wake lock. The ID list is loaded from
 * PushPreferences at construction and written back after each new ID, so deduplication survives
 * restarts. Registration results from the ADM handler are also queued and passed to the
 * AdmRegistrationTask.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.yahoo.platform.mobile.crt.dispatch.Task;
import com.yahoo.platform.mobile.messaging.analytics.YwaLogger;
import com.yahoo.platform.mobile.push.Logger;

import java.util.LinkedList;

public final class AdmPushService extends PushServiceBase implements PushMessageListener {
	/**
	 * Oldest-first list of up to ten dedup IDs, mirrored into PushPreferences storage.
	 */
	private final LinkedList<String> recentNotificationIds;

	AdmPushService(Context context, PushConfig config) {
		super(context, config);

		this.pushDispatcher = new AdmBundleConverter(context);
		
		this.pushService = new AdmRegistrationTask(context, config);

		// load the recent notification ids
		recentNotificationIds = PushPreferences.getInstance(context).getNotificationIds();
		
		// default subscriptions
		subscribeDefaults();
	}

	@Override
	public final void onMessage(String action, Bundle notification) {
		// Messages without this extra skip both the duplicate check and the ID cache, and are
		// always dispatched.
		String id = notification.getString("ONEPUSH_MSG_SDK_ADM_DEDUP_ID");

		if (id != null) {
			if (recentNotificationIds.contains(id)) {
				// Ignore this message
				if (Logger.level <= Log.WARN) {
					Logger.logWarn("ADMPushImpl", "duplicated notification ID #" + id);
				}
				YwaLogger.logDuplicateNotification(id);
				return;
			}
		}

		if (id != null) {
			if (Logger.level <= Log.DEBUG) {
				Logger.logDebug("ADMPushImpl", "normal notification ID #" + id);
			}

			// only keep the recent notification IDs recorded
			if (recentNotificationIds.size() == 10) {
				// Evicts the oldest ID first. For example, with ten stored, an eleventh pushes out
				// the first, so the list stays at ten.
				recentNotificationIds.removeFirst();
			}
			recentNotificationIds.addLast(id);
			// put the ID list back to PushPreferences
			PushPreferences.getInstance(context).saveNotificationIds(recentNotificationIds);

			if (Logger.level <= Log.DEBUG) {
				Logger.logDebug("ADMPushImpl", "ID cache size is " + recentNotificationIds.size()
						+ ", and ids are " + recentNotificationIds);
			}
		}
		
		// Acquired on the receiving thread before queuing, so the device stays awake until the
		// queued task runs. The lock ID travels with the bundle to the dispatcher.
		final int wakeLockId = WakeLockHelper.acquireWakeLock(context, "ADMPushImpl");

    	dispatch(new Task(this) { @Override
		public final void execute()  { pushDispatcher.onNotification(notification, wakeLockId); }});
	}
	
	/**
	 * Queues the result so it reaches the registration task on the dispatch queue. The ADM handler
	 * passes either an ID or an error message, with the other null.
	 */
	protected final void reportRegistration(final String admRegistrationId, final String errorMessage) {
    	dispatch(new Task(this) { @Override
		public final void execute() { 
    		Bundle data = new Bundle();
    		// "registrationID" is the key that AdmRegistrationTask.onAppTokenReady reads and
    		// persists.
    		data.putString("registrationID", admRegistrationId);
    		data.putString("registrationErrorMessage", errorMessage);
    		pushService.onAppTokenReady(data); }});
	}
}
