/*
 * Takes push payloads that carry a smart-notification marker, stores each one, and drives it
 * through a chain of callbacks until it is shown or discarded. The stored notification passes from
 * the forwarding pipeline to the pre-handle callback, then to the processor and its result
 * callback, which either drops it or records its trigger and, for time triggers, sets an alarm.
 * Each callback step is wrapped in a Task and passed to the component's dispatch. The storage
 * object is shared state: every path that ends a notification's life removes its ID from storage.
 */
package com.yahoo.platform.mobile.messaging.smart;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.yahoo.platform.mobile.crt.RTComponent;
import com.yahoo.platform.mobile.crt.dispatch.Task;
import com.yahoo.platform.mobile.push.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single process-wide component that holds the context, the pipeline stages and the storage used
 * by all the inner callbacks.
 */
public final class SmartNotificationManager extends RTComponent {
	private static SmartNotificationManager instance;
	Context context;
	NotificationHandler pipeline;
	private SmartProcessor processor;

	final NotificationHandler.Processor preHandleCallback;
	final NotificationHandler.Callback handleCallback;
	private final SmartProcessor.ResultCallback processCallback;
	final SmartNotificationStorage storage;

	/**
	 * Synchronized so only one instance is created. It keeps the application context so that the
	 * singleton does not hold a short-lived caller context such as an activity.
	 */
	public static synchronized SmartNotificationManager getInstance(Context context) {
		if (instance == null) {
			instance = new SmartNotificationManager(context.getApplicationContext());
		}
		return instance;
	}

	private SmartNotificationManager(Context context) {
		this.context = context;
		this.pipeline = new ForwardingPipeline();
		this.processor = new ProcessorChain();

		this.preHandleCallback = new PreHandleResultCallback();
		this.handleCallback = new PostNotificationHandler();
		this.processCallback = new ProcessNotificationCallback();
		this.storage = new PreferenceStorage(context);
	}

	/**
	 * A payload counts as smart only when both the meta.smart string and the spsh.alert.body
	 * string can be read. For example, {"meta":{"smart":"x"}} with no "spsh" object gives false.
	 */
	public static boolean isSmartNotification(JSONObject message) {
		boolean result = false;
		if (message != null) {
			if (getSmartNotificationInfo(message) != null && getSmartNotificationAlertBody(message) != null) {
				result = true;
			}
		}

		if (Logger.level <= Log.DEBUG) {
			Logger.logDebug("YSmartNotificationManager", "isSmartNotification(), " + result);
		}

		return result;
	}

	/**
	 * Returns null when "meta" or its "smart" key is missing, because the JSONException is caught
	 * and only logged.
	 */
	private static String getSmartNotificationInfo(JSONObject payload) {
		String result = null;
		try {
			result = payload.getJSONObject("meta").getString("smart");
		} catch (JSONException e) {
			if (Logger.level <= Log.DEBUG) {
				Logger.logDebug("YSmartNotificationManager", "getSmartNotificationInfo(), JSONException");
			}
		}

		return result;
	}

	/**
	 * Also used when posting. It returns null rather than throwing when any of spsh, alert or body
	 * is absent.
	 */
	static String getSmartNotificationAlertBody(JSONObject payload) {
		String body = null;
		try {
			body = payload.getJSONObject("spsh").getJSONObject("alert").getString("body");
		} catch (JSONException e) {
			if (Logger.level <= Log.DEBUG) {
				Logger.logDebug("YSmartNotificationManager", "getSmartNotificationAlertBody(), JSONException");
			}
		}

		return body;
	}

	// Stores the payload and hands the stored notification to the pre-handle pipeline.
	static void doManageSmartNotification(SmartNotificationManager manager, JSONObject payload) {
		// Storage assigns the ID. A value of zero or less means the save failed, and the
		// notification is then dropped without entering the pipeline.
		long notificationID = manager.storage.save(payload);
		if (notificationID > 0) {
			if (Logger.level <= Log.DEBUG) {
				Logger.logDebug("YSmartNotificationManager", "doManageSmartNotification(), stored the notification, notification ID is " + notificationID);
			}
			SmartNotification notification = new SmartNotification(notificationID, payload);
			// The pipeline reports back through preHandleCallback, which decides whether the
			// notification moves on to processing.
			manager.pipeline.handle(notification, manager.preHandleCallback);
		} else if (Logger.level <= Log.WARN) {
			Logger.logWarn("YSmartNotificationManager", "doManageSmartNotification(), failed to store the notification");
		}
	}

	// Schedules the broadcast that fires a time based notification.
	static void registerAlarm(SmartNotificationManager manager, long notificationID, long triggerTime) {
		// The action is the notification ID, so each notification gets its own broadcast
		// PendingIntent even though every one uses request code 0. The receiver reads the ID back
		// from the "notificationID" extra.
		Intent alarmIntent = new Intent(manager.context, TimeBasedSmartNotificationReceiver.class)
				.setAction(String.valueOf(notificationID))
				.putExtra("notificationID", notificationID);
		PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(manager.context, 0, alarmIntent, 0);
		AlarmManager alarmManager = (AlarmManager) manager.context.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP treats triggerTime as wall-clock milliseconds and wakes the device when it
		// fires.
		alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, alarmPendingIntent);
	}

	/**
	 * Final stage for a notification. It posts a system notification that opens the app's launch
	 * activity and then deletes the stored copy.
	 */
	final class PostNotificationHandler implements NotificationHandler.Callback {
		@Override
		public final void onComplete(final SmartNotification notification) {
			dispatch(new Task(SmartNotificationManager.this) {
				@Override
				public final void execute() {
					boolean postNotification = true;
					if (postNotification) {
						String packageName = context.getPackageName();
						// Tapping the posted notification starts the app's default launcher
						// activity. FLAG_UPDATE_CURRENT replaces the extras of any earlier
						// matching PendingIntent.
						Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
						PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
								PendingIntent.FLAG_UPDATE_CURRENT);

						String body = SmartNotificationManager.getSmartNotificationAlertBody(notification.payload);
						// The body that the shown notification uses as both title and text falls
						// back to a fixed string when the payload has no alert body.
						if (body == null) {
							if (Logger.level <= Log.WARN) {
								Logger.logWarn("YSmartNotificationManager", "postSmartNotification(), null alert body");
							}
							body = "smart notificaiton";
						}
						NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
								.setContentTitle(body)
								.setContentText(body)
								.setSmallIcon(context.getApplicationInfo().icon);
						builder.mContentIntent = pendingIntent;

						Notification notify = builder.build();

						NotificationManager notificationManager = (NotificationManager) context
								.getSystemService(Context.NOTIFICATION_SERVICE);
						// Every post uses notification ID 0, so a newer smart notification
						// replaces the one already shown.
						notificationManager.notify(0, notify);
					}

					if (Logger.level <= Log.DEBUG) {
						Logger.logDebug("YSmartNotificationManager", "removeNotificationFromStorage(), remove the notification, notification ID is " + notification.id);
					}
					// The notification is removed whether or not a body was found, which ends its
					// life cycle in storage.
					storage.remove(notification.id);
				}
			});
		}
	}

	/**
	 * Pass-through stage. It reports RESULT_FORWARD for pre-handling and completes the handle
	 * callback at once, without changing the notification.
	 */
	private static final class ForwardingPipeline implements NotificationHandler {
		@Override
		public final void handle(SmartNotification notification, Processor cb) {
			cb.process(notification, Processor.Outcome.RESULT_FORWARD);
		}

		@Override
		public final void handle(SmartNotification notification, Callback cb) {
			cb.onComplete(notification);
		}
	}

	/**
	 * Acts on the trigger that the processor worked out for a stored notification.
	 */
	private final class ProcessNotificationCallback implements SmartProcessor.ResultCallback {
		@Override
		public final void onResult(final SmartNotification notification, final SmartNotification.TriggerInfo triggerInfo) {
			dispatch(new Task(SmartNotificationManager.this) {
				@Override
				public final void execute() {
					SmartNotification.TriggerType triggerType = triggerInfo.type;
					long notificationID = notification.id;
					JSONObject payload = notification.payload;
					// An UNKNOWN trigger means processing failed, so the stored entry is deleted
					// and nothing is scheduled.
					if (triggerType == SmartNotification.TriggerType.UNKNOWN) {
						if (Logger.level <= Log.DEBUG) {
							Logger.logDebug("YSmartNotificationManager", "removeNotificationFromStorage(), remove the notification, notification ID is " + notificationID);
						}
						storage.remove(notificationID);
						if (Logger.level <= Log.WARN) {
							Logger.logWarn("YSmartNotificationManager", "onProcessSmartNotification(), failed to process smart notification, its payload is" + payload);
						}
					} else {
						// The trigger is saved before any alarm is set, so the stored record
						// already holds it when the alarm broadcast arrives.
						storage.updateTriggerInfo(notificationID, triggerInfo);
						if (triggerType == SmartNotification.TriggerType.TIME) {
							long triggerTime = triggerInfo.time;
							// A time of 0 marks a time-based notification that is already out of
							// date. It is deleted instead of being scheduled.
							if (triggerTime == 0) {
								if (Logger.level <= Log.DEBUG) {
									Logger.logDebug("YSmartNotificationManager", "onProcessSmartNotification(), time based notification, but notification is out of date. Its payload is " +
											payload);
								}
								if (Logger.level <= Log.DEBUG) {
									Logger.logDebug("YSmartNotificationManager", "removeNotificationFromStorage(), remove the notification, notification ID is " + notificationID);
								}
								storage.remove(notificationID);
							} else {
								if (Logger.level <= Log.DEBUG) {
									Logger.logDebug("YSmartNotificationManager", "onProcessSmartNotification(), time based notification, register alarm at " + triggerTime +
											". Its payload is " + payload);
								}
								// Builds the same per-ID broadcast as registerAlarm, keyed by the
								// notification ID in both the action and the extra.
								Intent alarmIntent = new Intent(context, TimeBasedSmartNotificationReceiver.class)
										.setAction(String.valueOf(notificationID))
										.putExtra("notificationID", notificationID);
								PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
								AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
								alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, alarmPendingIntent);
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Takes the pipeline's pre-handle outcome. Only RESULT_FORWARD moves the notification on to
	 * the processor.
	 */
	private final class PreHandleResultCallback implements NotificationHandler.Processor {
		@Override
		public final void process(final SmartNotification notification, final Outcome outcome) {
			dispatch(new Task(SmartNotificationManager.this) {
				@Override
				public final void execute() {
					if (Logger.level <= Log.DEBUG) {
						Logger.logDebug("YSmartNotificationManager", "onPreHandle(), preHandleResult of notification " + notification.id + ", result is " + outcome.toString());
					}
					// Any other outcome ends the notification here, and its stored entry is
					// removed so that it does not stay in storage.
					if (outcome == Outcome.RESULT_FORWARD) {
						processor.process(notification, processCallback);
					} else {
						if (Logger.level <= Log.DEBUG) {
							Logger.logDebug("YSmartNotificationManager", "removeNotificationFromStorage(), remove the notification, notification ID is " + notification.id);
						}
						storage.remove(notification.id);
					}
				}
			});
		}
	}
}
