/*
 * Keeps fetch settings for the config SDK and persists some of them in a shared-preferences file
 * named yconfig_meta. The constructor opens that file and reads the installed package's
 * versionCode into appVersion. saveAppVersion writes that field to the file and getAppVersion
 * reads the stored copy back, so the two can differ until a save runs. A single retry Timer is
 * created by scheduleRetry and torn down by cancelRetry, both under timerLock. Key sets are held
 * as strings and parsed into new PropertyKey objects on each read.
 */
package com.yahoo.android.yconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.yahoo.mobile.client.share.logging.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds fetch settings and metadata
 *
 */
public class ConfigMeta {

    public boolean debugLogging = false;
    boolean enabled = true;
    /**
     * Defaults to 3,600,000 ms; YConfigCore.setRefreshInterval later clamps it to the 300,000 to
     * 3,600,000 range.
     */
    public long fetchIntervalMs = 60 * 60 * 1000; //1 hour
    public final SharedPreferences prefs;
    private Timer retryTimer;
    public int appVersion = 0;
    private final Context context;


    // Guards retryTimer
    private Object timerLock = new Object();

    private Set<String> activeKeys = new HashSet<String>();
    private Set<String> assignedKeys = new HashSet<String>();

    public ConfigMeta(final Context context) {
        this.context = context;
        // MODE_MULTI_PROCESS is used from API 11 on so other processes of the app reload the file;
        // older releases use MODE_PRIVATE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            prefs = context.getSharedPreferences("yconfig_meta", Context.MODE_MULTI_PROCESS);
        } else {
            prefs = context.getSharedPreferences("yconfig_meta", Context.MODE_PRIVATE);
        }

        // A failed package lookup is only logged and leaves appVersion at 0, so construction
        // carries on.
        try {
            this.appVersion = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode;
        } catch (final Exception e) {
            Log.errorWithMessageAndThrowable("YCONFIG", e.getMessage(), e);
        }
    }

    public final int getAppVersion() {
        if (prefs != null) {
            // Returns the version last written by saveAppVersion, or 0 when none was stored.
            return prefs.getInt("appVersion", 0);
        }
        return 0;
    }

    public final void saveAppVersion() {
        if (prefs != null) {
            prefs.edit().putInt("appVersion", this.appVersion).apply();
        }
    }

    /**
     * Schedules a retry thread.
     *
     * @param task TimerTask to be executed
     * @param delay in milliseconds
     */
    public final synchronized void scheduleRetry(final TimerTask task, final long delay) {
        synchronized (timerLock) {
            if (debugLogging) {
                Log.debug("YCONFIG", "Record retry after " + delay + " msecs.");
            }
            // Each call makes a new Timer with its own thread and replaces the reference, so
            // cancelRetry reaches only the latest one.
            retryTimer = new Timer("retry-scheduler");

            retryTimer.schedule(task, delay);
        }
    }

    /**
     * Cancels current retry thread
     */
    public final void cancelRetry() {
        synchronized (timerLock) {
            if (retryTimer != null) {
                if (debugLogging) {
                    Log.debug("YCONFIG", "Clear retry.");
                }
                // cancel drops pending tasks and ends the timer thread, purge clears them from the
                // queue, and nulling the field makes a second cancelRetry do nothing.
                retryTimer.cancel();
                retryTimer.purge();
                retryTimer = null;
            }
        }
    }

    public final Set<PropertyKey> getActiveKeys() {
        Set<PropertyKey> keys = new HashSet<PropertyKey>();
        synchronized (activeKeys) {
            for (String k : this.activeKeys) {
                keys.add(PropertyKey.parse(k));
            }
        }
        return keys;
    }


    public final Set<PropertyKey> getAssignedKeys() {
        Set<PropertyKey> keys = new HashSet<PropertyKey>();
        synchronized (assignedKeys) {
            for (String k : this.assignedKeys) {
                keys.add(PropertyKey.parse(k));
            }
        }
        return keys;
    }

    public final void saveLastFetch(final long lastFetch) {
        if (prefs != null) {
            prefs.edit().putLong("lastFetch", lastFetch).apply();
        }

    }
}
