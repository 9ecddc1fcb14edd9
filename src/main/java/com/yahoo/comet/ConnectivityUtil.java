package com.yahoo.comet;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

/**
 * Tells whether the device has a network, and pauses every Comet registration while no activity of
 * the app is started, resuming them when one starts again. Registered by CometClient.init.
 */
public final class ConnectivityUtil implements Application.ActivityLifecycleCallbacks {

    /**
     * Activities started and not yet stopped; the app counts as in the foreground while it is
     * above zero.
     */
    private static int startedActivities = 0;

    /**
     * True when the active network is connected. Uses the context given to CometClient.init, or
     * else the one of the last comet2 client built; false while neither is set.
     */
    public static boolean isNetworkAvailable() {
        Context context = CometClient.getAppContext();
        if (context == null) {
            // Fallback for when CometClient.init was never called.
            context = com.yahoo.comet2.CometClient.appContext;
        }
        if (context == null) {
            return false;
        }
        final ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service, or no active network, both read as no network.
        final NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether messages can be delivered now, which is whenever the device has a network.
     */
    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        // The counter is static and shared by every instance, so the lock is on the class.
        synchronized (ConnectivityUtil.class) {
            // Post-increment: resumes only on the step from zero to one.
            if (startedActivities++ == 0) {
                CometClient.resumeAll();
            }
        }
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        synchronized (ConnectivityUtil.class) {
            // The guard keeps the count from going below zero when a stop arrives with no matching
            // start. Pauses only on the step from one to zero.
            if (startedActivities > 0 && --startedActivities == 0) {
                CometClient.pauseAll();
            }
        }
    }

    @Override
    public final void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
    }
}
