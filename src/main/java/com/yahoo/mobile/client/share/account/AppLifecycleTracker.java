/*
 * Counts started activities to turn per-activity callbacks into app-wide foreground and background
 * events for the listener. The first start while the count is zero reports foreground, and each
 * stop lowers the count. When the count reaches zero, background is reported. A stop caused by
 * another package covering our task, including the credential screen's package, is not counted
 * once, and the following start is not counted either. Every start also turns the secure-screen
 * flag on or off from the lock setting.
 */
package com.yahoo.mobile.client.share.account;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yahoo.mobile.client.share.util.Utils;

import java.util.List;

/** Class to track application lifecycle. */
public final class AppLifecycleTracker
implements Application.ActivityLifecycleCallbacks {
	/** Listener for listening to actions on application lifecycle */
	AppLifecycleListener listener;

	/** Count of started activities */
	private int startedCount = 0;

	/**
	 * Set when a covered-task stop was not counted, so the next start is not counted either. The
	 * pair then leaves the count unchanged.
	 */
	private boolean skipNextStart;
	/**
	 * Package of the credential intent, looked up lazily and cached once it is known.
	 */
	private String lastPackage;

	/** Constructor to register lifecycle listener
	 * @param listener  The application's lifecycle listener
	 * */
	AppLifecycleTracker(AppLifecycleListener listener) {
		this.listener = listener;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

	}

	@Override
	public void onActivityStarted(Activity activity) {
		// Checked before the increment, so only the first start after zero reports foreground.
		if (startedCount == 0) {
			listener.onApplicationForeground(activity);
		}
		AppLockManager sessionManager = ((AccountManager2) AccountManager2
				.getInstance(activity)).getSessionManager();
		if (sessionManager.isLockOnScreenOff()) {
			AppLockManager.enableSecureScreen(activity);
		} else {
			AppLockManager.disableSecureScreen(activity);
		}

		if (!skipNextStart) {
			startedCount++;
		}
		// Reset after every start, so a skip applies to at most one start.
		skipNextStart = false;
	}

	@Override
	public void onActivityResumed(Activity activity) {
		listener.setCurrentActivity(activity);
	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {
		AccountManager2 accountManager = (AccountManager2) AccountManager2.getInstance(activity);
		// When no one is logged in, a stop is always a plain decrement.
		if (accountManager.isLoggedIn()) {
			ActivityManager activityManager =
					(ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.RunningTaskInfo info = null;
			if (activityManager != null) {
				// Asks only for the top task; an empty list leaves the task info unset.
				List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
				if (taskInfo != null && !taskInfo.isEmpty()) {
					info = taskInfo.get(0);
				}
			}

			// Without task information, the count and skip flag are reset and background is
			// reported at once.
			if (info == null) {
				skipNextStart = false;
				startedCount = 0;
				listener.onApplicationBackground(activity);
				return;
			}

			// Our package is at the base of the top task, but a different package is on top.
			boolean background = info.baseActivity.getPackageName().equals(activity.getPackageName()) &&
					!info.topActivity.getPackageName().equals(activity.getPackageName());

			// The credential screen on top counts like our own task being covered
			if (!background) {
				if (Utils.isNullOrBlankText(lastPackage)) {
					Intent intent = accountManager.getSessionManager().createCredentialIntent();
					if (intent != null) {
						lastPackage = intent.getPackage();
					}
				}
				if (info.topActivity.getPackageName().equals(lastPackage)) {
					background = true;
				}
			}

			// For example, with one started activity covered by the credential screen, the first
			// stop sets the skip and the count stays 1, so onActivityStop is reported. Coming back
			// does not increment, and the count is still 1.
			if (background) {
				if (!skipNextStart) {
					skipNextStart = true;
				} else {
					startedCount--;
				}
			} else {
				startedCount--;
			}
		} else {
			startedCount--;
		}

		// Also catches a count that has dropped below zero.
		if (startedCount <= 0) {
			listener.onApplicationBackground(activity);
		} else {
			listener.onActivityStop();
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {

	}
}
