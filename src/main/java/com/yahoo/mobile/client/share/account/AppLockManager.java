/*
 * Decides whether the app must be locked behind the device credential screen, and keeps its lock
 * settings in the app's private SharedPreferences. The constructor loads the settings; the first
 * time, it asks the LockStateListener for defaults and stores them. saveUnlockTime and
 * isLockExpired compare boot-relative timestamps with the chosen timeout. setLockOnScreenOff
 * registers or removes a screen broadcast receiver, and onStop hands the current settings back to
 * the listener. canUseKeyguard gates most writes.
 */
package com.yahoo.mobile.client.share.account;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.WindowManager;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.controller.AccountConstants;
import com.yahoo.mobile.client.share.account.model.SecurityTimeout;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.concurrent.TimeUnit;

/**
 * Manages the app lock based on the device keyguard: the lock settings, the unlock timeout and
 * the screen-off handling.
 */
public final class AppLockManager {

    /**
     * Five seconds; isLockExpired uses it for one check, in place of timeout, when useLongTimeout
     * is set.
     */
    protected static final long lockTimeoutMillis = TimeUnit.SECONDS.toMillis(5L);

    private boolean secureCapable;
    protected boolean capabilityChecked;
    public boolean appLockEnabled;
    private boolean lockProtectionEnabled;
    private boolean lockOnLaunch;
    private boolean lockOnScreenOff;
    public SecurityTimeout timeout;

    /**
     * When set, the next isLockExpired call returns false and clears the flag, so exactly one
     * check is skipped.
     */
    boolean ignoreNextCheck;
    /**
     * If {@code useLongTimeout} is true, then on next unlocking operation the timeout used will be
     * {@code lockTimeoutMillis}.
     */
    boolean useLongTimeout;
    Dialog progressDialog;

    private Context context;
    public SharedPreferences prefs;
    protected LockStateListener listener;
    private ScreenLockBroadcastReceiver screenReceiver;

    /**
     * appLockEnabled defaults to true when nothing is stored. The other settings load only when
     * the keyguard is usable and secure; otherwise both lock flags stay false and timeout stays
     * one minute.
     */
    AppLockManager(Context context, LockStateListener lsl) {
        timeout = SecurityTimeout.ONE_MINUTE;
        this.context = context;
        this.listener = lsl;
        this.prefs = this.context.getSharedPreferences(Utils.getPackageName(this.context),
                Context.MODE_PRIVATE);
        this.lockProtectionEnabled = this.context.getResources().getBoolean(R.bool.ENABLE_LOCK_PROTECTION);
        this.appLockEnabled = this.prefs.getBoolean(AccountConstants.acdeKey, true);

        if (canUseKeyguard() && isKeyguardSecure()) {
            if (this.prefs.contains(AccountConstants.acprKey)) {
                this.lockOnLaunch = this.prefs.getBoolean(AccountConstants.acprKey, false);
            } else {
                // If setLockOnLaunch declines to store the value (enabling while appLockEnabled),
                // the key stays absent and the listener is asked again on the next construction.
                this.lockOnLaunch = this.listener.getLockOnLaunch();
                this.setLockOnLaunch(this.lockOnLaunch);
            }
            if (this.prefs.contains(AccountConstants.apprKey)) {
                this.lockOnScreenOff = this.prefs.getBoolean(AccountConstants.apprKey, false);
            } else {
                this.lockOnScreenOff = this.listener.getLockOnScreenOff();
                this.setLockOnScreenOff(this.lockOnScreenOff);
            }
            this.timeout = SecurityTimeout
                    .fromMillis(this.prefs.getLong("lt", SecurityTimeout.ONE_MINUTE.durationMillis));
        }
    }

    final void saveUnlockTime() {
        // elapsedRealtime counts from boot, so wall-clock changes don't affect it. After a reboot
        // it restarts, so a stored stamp can exceed the current value.
        prefs.edit().putLong("allts", android.os.SystemClock.elapsedRealtime()).apply();
    }

    final boolean isLockExpired() {
        if (ignoreNextCheck) {
            ignoreNextCheck = false;
            return false;
        }

        // With no stamp stored, prev is 0 and diff equals uptime, so the lock counts as expired
        // once uptime passes the timeout. A negative diff (after a reboot) also counts as expired.
        long prev = prefs.getLong("allts", 0);
        long diff = android.os.SystemClock.elapsedRealtime() - prev;

        if (useLongTimeout) {
            useLongTimeout = false;
            // Example: stamp 10 000, now 16 000, diff 6 000 > 5 000, so expired. The flag is
            // cleared first, so only this one check uses the five-second limit.
            return diff < 0 || diff > lockTimeoutMillis;
        } else {
            return diff < 0 || diff > this.timeout.durationMillis;
        }
    }

    public final void setLockOnLaunch(boolean enabled) {
        // Stores only when the keyguard is usable and the call is not enabling while
        // appLockEnabled is true; disabling is always stored.
        if (canUseKeyguard() && !(enabled && appLockEnabled)) {
            lockOnLaunch = enabled;
            prefs.edit().putBoolean(AccountConstants.acprKey, lockOnLaunch).apply();
        }
    }

    public final void setLockOnScreenOff(boolean enabled) {
        if (!canUseKeyguard()) {
            return;
        }
        lockOnScreenOff = enabled;
        // Turning screen-off locking off also resets the timeout to one minute and persists that
        // reset under "lt".
        if (!lockOnScreenOff) {
            this.timeout = SecurityTimeout.ONE_MINUTE;
            prefs.edit().putLong("lt", this.timeout.durationMillis).apply();
        }
        prefs.edit().putBoolean(AccountConstants.apprKey, lockOnScreenOff).apply();
        // isLockOnScreenOff also requires lockProtectionEnabled, so with protection off the
        // receiver is removed even if enabled is true. The null check prevents registering a
        // second receiver.
        if (isLockOnScreenOff()) {
            if (screenReceiver == null) {
                // Listen for screen-off and user-present broadcasts.
                screenReceiver = new ScreenLockBroadcastReceiver(this);
                IntentFilter intentFilter = new IntentFilter(Intent.ACTION_USER_PRESENT);
                intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
                context.registerReceiver(screenReceiver, intentFilter);
            }
        } else {
            if (screenReceiver != null) {
                context.unregisterReceiver(screenReceiver);
                screenReceiver = null;
            }
        }
    }

    public final boolean isLockOnScreenOff() {
        if (!lockProtectionEnabled) {
            return false;
        }
        return lockOnScreenOff;
    }

    public final boolean isLockRequired() {
        if (!lockProtectionEnabled) {
            return false;
        }
        // Because appLockEnabled defaults to true, a lock is required on a secure, usable keyguard
        // until disableAppLock runs, even when lockOnLaunch is false.
        if (canUseKeyguard() && isKeyguardSecure()) {
            // Lock when lock-on-launch is set or the app lock is still enabled.
            if (lockOnLaunch) {
                return true;
            }
            if (appLockEnabled) {
                return true;
            }
        }
        return false;
    }

    final void onStop() {
        if (canUseKeyguard()) {
            listener.setLockOnLaunch(this.lockOnLaunch);
            this.listener.setLockOnScreenOff(this.lockOnScreenOff);

            // A failed dismiss is caught so that onStop still reaches saveUnlockTime.
            try {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            } catch (IllegalArgumentException e) {
                Log.error("SecurityManager", "IllegalArgumentException while dismissing Progress Dialog");
            }

            if (this.lockOnScreenOff) {
                saveUnlockTime();
            }
        }
    }

    public final void disableAppLock() {
        appLockEnabled = false;
        prefs.edit().putBoolean(AccountConstants.acdeKey, false).apply();
    }

    /**
     * Checks whether the device keyguard can be used to confirm the user's credentials.
     * The result is cached once it is known.
     * @return true if the keyguard can be used (Lollipop or later and a confirm activity exists)
     */
    public final boolean canUseKeyguard() {
        // The version check runs before isKeyguardSecure, so older devices are cached as incapable
        // without querying the keyguard.
        if (!capabilityChecked) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                secureCapable = false;
                capabilityChecked = true;
            } else if (isKeyguardSecure()) {
                // invoke intent only if Lock is secure! Otherwise not necessary
                Intent confirmIntent = createCredentialIntent();
                if (confirmIntent == null) {
                    secureCapable = false;
                } else {
                    // Capable only when some activity can handle the confirm-credential intent.
                    secureCapable = context.getPackageManager().resolveActivity(confirmIntent, 0) != null;
                }
                capabilityChecked = true;
            } else {
                // if the lock is not secure just return true; this result is not cached
                secureCapable = true;
            }
        }
        return secureCapable;
    }

    public final boolean isKeyguardSecure() {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // && binds tighter than ||: true on Marshmallow or later when the device is secure, or on
        // Lollipop or later when the keyguard is secure.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && km.isDeviceSecure() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && km.isKeyguardSecure();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final Intent createCredentialIntent() {
        String title = context.getString(R.string.account_security_confirm_credentials_title);
        String subtitle = context.getString(R.string.account_security_confirm_credentials_subtitle);
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km.createConfirmDeviceCredentialIntent(title, subtitle);
    }

    public static void enableSecureScreen(Activity act) {
        // FLAG_SECURE stops the window content from appearing in screenshots or on non-secure
        // displays.
        act.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    public static void disableSecureScreen(Activity act) {
        act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Supplies the initial lock settings when none are stored yet and receives the current
     * settings when the manager stops.
     */
    public interface LockStateListener {
        /**
         * The constructor reads these getters only when no value is stored yet.
         */
        boolean getLockOnLaunch();
        boolean getLockOnScreenOff();

        void setLockOnLaunch(boolean lockOnLaunch);
        void setLockOnScreenOff(boolean lockOnScreenOff);
    }
}
