/*
 * Tracks whether the app is in the foreground and posts a sticky ApplicationForegroundStatusChange
 * on each change. It also leaves crash-report breadcrumbs with heap usage when activities are
 * created or destroyed. The constructor registers the instance for activity lifecycle and
 * component callbacks, so building it starts the tracking. inBackground starts true. The first
 * activity start flips it and posts a foreground event, and a trim level of at least
 * TRIM_MEMORY_UI_HIDDEN flips it back and posts a background event.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.LongSparseArray;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import dagger.Lazy;

public final class ApplicationForegroundDetector
        implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    /**
     * Building the event leaves a breadcrumb, so every posted change is also recorded for crash
     * reports.
     */
    public static class ApplicationForegroundStatusChange {
        public final boolean foreground;
        public ApplicationForegroundStatusChange(boolean foreground) {
            this.foreground = foreground;
            YCrashManager.leaveBreadcrumb("application " + (foreground ? "foregrounded" : "backgrounded"));
        }
    }

    private final Application application;
    private final EventBus2 eventBus;
    private final Lazy<AppContext> appContext;
    private boolean inBackground = true;
    /**
     * Labels keyed by the state numbers passed to logActivityState; the shown callbacks pass only
     * 0 and 5.
     */
    private static LongSparseArray<String> stateNames = new LongSparseArray<>();

    static {
        stateNames.put(0, "created");
        stateNames.put(2, "resumed");
        stateNames.put(1, "started");
        stateNames.put(3, "paused");
        stateNames.put(4, "stopped");
        stateNames.put(5, "destroyed");
    }

    public ApplicationForegroundDetector(Application application, EventBus2 eventBus,
            Lazy<AppContext> appContext) {
        this.eventBus = eventBus;
        this.application = application;
        this.appContext = appContext;
        this.application.registerActivityLifecycleCallbacks(this);
        this.application.registerComponentCallbacks(this);
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        logActivityState(activity, 0);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only a background-to-foreground change posts; starting another activity while already in
        // the foreground posts nothing.
        boolean wasBackground = inBackground;
        inBackground = false;
        if (wasBackground) {
            eventBus.postSticky(new ApplicationForegroundStatusChange(true));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        logActivityState(activity, 5);
    }

    @Override
    public void onTrimMemory(int level) {
        // Because inBackground is checked, repeated trims post a single background event until an
        // activity starts again.
        if (level >= TRIM_MEMORY_UI_HIDDEN && !inBackground) {
            inBackground = true;
            eventBus.postSticky(new ApplicationForegroundStatusChange(false));
        }
    }

    private void logActivityState(Activity activity, int state) {
        if (!PreconditionUtils.checkNotNull(activity, "activity cannot be null")) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.error("ApplicationForegroundDetector", "null activity for breadcrumb");
            }
            YCrashManager.logHandledException(new IllegalStateException("null activity for breadcrumb"));
        }
        String name;
        if (activity instanceof IrisActivity) {
            name = ((IrisActivity) activity).getScreenName();
        } else {
            name = activity.getClass().getName();
        }
        // Example: a destroyed activity that is not an IrisActivity gives its class name, "
        // destroyed. Memory used: ", then total minus free heap formatted as a file size.
        YCrashManager.leaveBreadcrumb(new StringBuilder()
                .append(name).append(" ").append(stateNames.get(state))
                .append(". Memory used: ").append(
                        Formatter.formatFileSize(appContext.get().application,
                                Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()))
                .toString());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }
}
