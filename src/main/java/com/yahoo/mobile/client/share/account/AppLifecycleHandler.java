/*
 * Reacts to the app coming to the foreground or going to the background, as reported by the
 * activity tracker. On foreground it checks the current user's stored push token and notifies the
 * account manager's listeners. It then sends membership notifications for active accounts on a
 * background executor and runs the app-protection check, which may show a security dialog or open
 * the lock screen. Telemetry timers bracket the setup and protection steps and are finished at the
 * end. On background it forgets the resumed activity and stops the session manager.
 */
package com.yahoo.mobile.client.share.account;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.yahoo.mobile.client.share.account.controller.TelemetryLogger;
import com.yahoo.mobile.client.share.account.controller.activity.AccountDialogs;
import com.yahoo.mobile.client.share.account.controller.activity.AccountHolder;
import com.yahoo.mobile.client.share.account.controller.activity.AccountKeyNotificationActivity;
import com.yahoo.mobile.client.share.account.controller.activity.BaseSecurityActivity;
import com.yahoo.mobile.client.share.account.model.AuthNotificationInfo;
import com.yahoo.mobile.client.share.util.SingletonExecutor;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.Date;
import java.util.Set;

import org.json.JSONException;

/**
 * Class to handle application lifecycle events.
 */
public final class AppLifecycleHandler
implements AppLifecycleListener {

	/**
	 * Gives checkPushNotification access to the account manager that holds the current user and
	 * accounts.
	 */
	private AccountHolder host;
    /**
     * Becomes true only after the push check has run on foreground, and false on background.
     */
    public boolean inForeground;
	/** Reference to the activity. */
	Activity currentActivity;

	/**
	 * Construct the application lifecycle handler
	 * @param managerHost   The holder of the account manager
	 */
	AppLifecycleHandler(AccountHolder managerHost) {
		host = managerHost;
	}

    /** Callback for foregrounding the application */
	@Override
    public void onApplicationForeground(Activity activity) {
        Log.d("AppLifecycleHandler", "onApplicationForeground() called");
        TelemetryLogger lgr = TelemetryLogger.getInstance();
        lgr.start("asdk_on_app_foreground");
        lgr.startTimer("asdk_setup_ms");

        // Runs before the foreground flag is set and before listeners hear of the foreground.
        checkPushNotification(activity);

        inForeground = true;
        final AccountManager2 accountManager = (AccountManager2) AccountManager2
                .getInstance(activity);
        accountManager.listeners.notifyListeners();
        lgr.stopTimer("asdk_setup_ms");

        // The set is captured for the runnable, so notifications go out off the calling thread,
        // and only for accounts still active when the runnable runs.
        final Set<Account2> accounts = accountManager.collectAccounts(true);
        if (!Utils.isEmptyCollection(accounts)){
            SingletonExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    for(Account2 account : accounts) {
                        if (account.isActive()) {
                            accountManager.sendMembershipNotification((AccountImpl)account);
                        }
                    }
                }
            });
        }

        lgr.startTimer("asdk_app_protection_check_ms");
        AppLockManager checker = accountManager.getSessionManager();
        // A progressDialog left from an earlier foreground makes this pass only drop the
        // reference. For example, a security dialog shown last time is cleared now, and the next
        // foreground evaluates the lock rules again.
        if (checker.canUseKeyguard()) {
            if (checker.progressDialog != null) {
                checker.progressDialog = null;
            } else if (checker.isLockOnScreenOff() ||
                (checker.isLockRequired() && !checker.appLockEnabled)) {
                if (!checker.isKeyguardSecure()) {
                    // Show a security dialog if the device is not secured
                    checker.progressDialog = AccountDialogs.createSecurityDialog(activity);
                    checker.progressDialog.show();
                    // Both lock settings are turned off once the user has been told the device has
                    // no secure keyguard.
                    checker.setLockOnScreenOff(false);
                    checker.setLockOnLaunch(false);
                } else if (checker.isLockOnScreenOff()
                    && !(activity instanceof BaseSecurityActivity)) {
                    // Lock is already expired
                    if (checker.isLockExpired()) {
                        // The lock screen is skipped when the foreground activity already is a
                        // BaseSecurityActivity, so it does not launch itself again.
                        Intent intent = new Intent(activity, BaseSecurityActivity.class);
                        activity.startActivity(intent);
                    }
                }
            }
        }
        lgr.stopTimer("asdk_app_protection_check_ms");
        lgr.finish(activity);
    }

    /** Callback for backgrounding the application */
	@Override
    public void onApplicationBackground(Activity activity) {
        inForeground = false;
        Log.d("AppLifecycleHandler", "onApplicationBackground() called");
        AppLockManager sessionManager = ((AccountManager2) AccountManager2
                .getInstance(activity)).getSessionManager();
        // Cleared so nothing is started from an activity that has gone to the background.
        currentActivity = null;
        sessionManager.onStop();
    }

    /** Callback for stopping an activity */
	@Override
    public void onActivityStop() {
        Log.d("AppLifecycleHandler", "onActivityStop() called");
    }

    /** Remember the currently resumed activity. */
	@Override
	public void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}

    /**
     * Does nothing for a null activity or when the key notification screen is already showing.
     * Otherwise it reads the current user's push token and parses it, and a parse failure is
     * ignored.
     */
    public void checkPushNotification(Activity currentActivity) {

        if (currentActivity != null && !(currentActivity instanceof AccountKeyNotificationActivity)) {
            String yahooId = host.accountManager.getCurrentUserId();
            if (yahooId != null) {
                AccountImpl account = (AccountImpl)this.host.accountManager.getAccount(yahooId);
                String ymsg = account.getCrumb();
                String authBody = account.getPushToken();
                if (authBody != null) {
                    try {
                        AuthNotificationInfo response = AuthNotificationInfo.parse(authBody);
                        // An expiry at or before now counts as expired: expiry 1000 ms against now
                        // 1500 ms gives -500, so the token is cleared and no status check starts.
                        if (response.expiry.getTime() - new Date().getTime() <= 0) {
                            AccountImpl yak = (AccountImpl)host.accountManager.getAccount(ymsg);
                            yak.clearPushToken();
                        } else {
                            CheckYakStatusTask fetcher = new CheckYakStatusTask(currentActivity, ymsg);
                            // The channel is sent by the task as a query parameter, telling the
                            // server the check came from a push.
                            fetcher.channel = "push";
                            fetcher.execute(response);
                        }
                    } catch (JSONException e) {
                        // do nothing
                    }
                }
            }
        }
    }
}
