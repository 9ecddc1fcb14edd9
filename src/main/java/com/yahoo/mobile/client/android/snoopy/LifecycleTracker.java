/*
 * Sends lifecycle analytics events and keeps first-visit and first-activation timestamps in
 * SharedPreferences. trackStart resolves the process name and first-visit timestamp, sets that
 * timestamp as a global parameter on every forwarder, and sends app_start, plus app_install when
 * no first visit was ever recorded. After that, LifecycleCallbacks turns each activity resume into
 * trackSession (app_act, and app_first_act while the stored flag is unset) and each pause into
 * trackInactive (app_inact). Events go to all forwarders except Flurry ones, and app_start,
 * app_act and app_inact are also pushed to observers, starting with the EventTracker added in the
 * constructor. activityCount and firstLaunch decide the app state attached to each event.
 */
package com.yahoo.mobile.client.android.snoopy;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.yahoo.mobile.client.android.snoopy.logging.EventLogger;
import com.yahoo.mobile.client.android.snoopy.util.SnoopyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * App lifecycle tracker. Tracks app_start, app_act and app_inact.
 */
@Deprecated
public class LifecycleTracker extends Observable {
    private static final String TAG = "e";

    private String processName = null;
    /**
     * Changed only by trackStart, and only when the process name is known.
     */
    private boolean isAppProcess = true;  // assume being app process if it cannot be determined
    private SnoopyTracker.LogLevel logLevel = SnoopyTracker.LogLevel.YSNLogLevelNone;
    /**
     * Number of resumed activities minus paused ones; any value above zero counts as foreground.
     */
    private int activityCount = 0;
    /**
     * Stays true until the first activity resumes; while it is true the app state is launching
     * whatever the count.
     */
    private boolean firstLaunch = true;

    /**
     * Volatile so that isReady, called from another thread, sees the value trackStart writes.
     */
    private volatile boolean started = false;

    private Context context;
    private List<EventForwarder> listeners;
    private DeviceInfo deviceInfo;
    /**
     * Cached after the first getFormFactor call, so the form factor is worked out at most once per
     * tracker.
     */
    private String formFactorName;

    public LifecycleTracker(List<EventForwarder> listeners, Context context, SnoopyTracker.LogLevel logLevel) {
        this.context = context;
        this.listeners = listeners;
        this.logLevel = logLevel;
        deviceInfo = new DeviceInfo(context);
        // Registers EventTracker so that notifyEvent hands it app_start, app_act and app_inact.
        addObserver(EventTracker.getInstance());
    }

    public final void trackSession(SessionSource sourceInfo) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("appFirstAct", Context.MODE_MULTI_PROCESS);
        if (sharedPreferences != null) {
            // An absent firstact key reads as true, so the first activation is detected without
            // any setup; writing false afterwards keeps later sessions out of this block.
            if (sharedPreferences.getBoolean("firstact", true)) {
                // Only logged once, without extra parameters.
                SnoopyEvent appFirstActEvent = EventTracker.getInstance().createEvent(SnoopyTracker.EventType.STANDARD, "app_first_act", null, getFormFactor(), getAppState(), SnoopyTracker.EventCategory.LIFECYCLE);
                dispatchEvent(appFirstActEvent);
                sharedPreferences.edit().putBoolean("firstact", false).apply();  // save FIRST_ACT
                // The timestamp is stored in seconds, so 12345678 ms becomes 12345.
                storeFirstActTimestamp(System.currentTimeMillis() / 1000);
            }
        }

        Map<String, Object> actEventParams = new HashMap<>();
        actEventParams.put("appproc", isAppProcess);
        actEventParams.put("procname", processName);
        // sourceInfo must not be null; its type label and name come from
        // SessionSource.fromActivity.
        actEventParams.put("s_trig_type", sourceInfo.type.toString());
        actEventParams.put("s_trig_name", sourceInfo.name);

        // Stays -1 when preferences are unavailable, and -1 is then sent as the parameter value.
        long firstActTimestamp = -1;
        sharedPreferences = context.getSharedPreferences("appFirstAct", Context.MODE_MULTI_PROCESS);
        if (sharedPreferences != null) {
            firstActTimestamp = sharedPreferences.getLong("app_first_act_timestamp", -1);
            // Reached when firstact is already false but no first-act time was stored; the
            // first-visit time is used instead, and if that is also -1, then -1 is stored and this
            // lookup repeats on the next session.
            if (firstActTimestamp == -1) {  // first ever app_act
                firstActTimestamp = readFirstVisitTimestamp();
                storeFirstActTimestamp(firstActTimestamp);
            }
        } else {  // sharedPreferences unavailable
            logInvalidPrefs();
        }
        actEventParams.put("app_first_act_timestamp", firstActTimestamp);

        SnoopyEvent appActEvent = EventTracker.getInstance().createEvent(SnoopyTracker.EventType.LIFECYCLE, AppEvent.app_act.toString(), actEventParams, getFormFactor(), getAppState(), SnoopyTracker.EventCategory.LIFECYCLE);
        dispatchEvent(appActEvent);
        // Forwarders receive the event first, then observers are notified with the same event
        // object.
        notifyEvent(appActEvent);
    }

    public final void trackInactive() {
        Map<String, Object> params = new HashMap<>();
        params.put("appproc", isAppProcess);
        params.put("procname", processName);
        SnoopyEvent appInactEvent = EventTracker.getInstance().createEvent(SnoopyTracker.EventType.LIFECYCLE, AppEvent.app_inact.toString(), params, getFormFactor(), getAppState(), SnoopyTracker.EventCategory.LIFECYCLE);
        dispatchEvent(appInactEvent);
        notifyEvent(appInactEvent);
    }

    public final void trackStart() {
        // app_start begins a new session, so the event sequence is reset
        SnoopyTracker.getInstance().logSimpleEvent("snpy_event_seq_reset", false, null, 2);
        Map<String, Object> params = new HashMap<>();
        processName = SnoopyUtils.getProcessName();
        // When the process name cannot be found, isAppProcess keeps its earlier value and params
        // carries neither procname nor appproc.
        if ((processName != null)) {
            params.put("procname", processName);
            // The default process is named after the package, so a secondary process such as
            // pkg:sync is marked as not the app process.
            if (processName.equals(context.getPackageName())) {
                isAppProcess = true;
                params.put("appproc", isAppProcess);
            } else {
                isAppProcess = false;
                params.put("appproc", isAppProcess);
            }
        }

        // retrieve first visit timestamp and store it locally
        long fvTimestamp = readFirstVisitTimestamp();
        // Missing values read as -1, so any value of zero or less starts the fallback: YI13nHolder
        // first, then the current time in seconds, which also counts as a fresh install.
        if (fvTimestamp <= 0) {
            // if first_visit_ts is absent, retrieve it from YI13nHolder;
            // if YI13nHolder does not contain first_visit_ts either, store current time instead.
            fvTimestamp = YI13nHolder.getInstance().getFirstVisitTimestamp();

            if (fvTimestamp <= 0) {
                fvTimestamp = System.currentTimeMillis()/1000;
                if (this.logLevel.levelValue >= SnoopyTracker.LogLevel.YSNLogLevelBasic.levelValue) {
                    EventLogger.log("First Visit, Welcome! fvts = " + fvTimestamp);
                }

                SnoopyEvent appInstallEvent = EventTracker.getInstance().createEvent(SnoopyTracker.EventType.STANDARD, "app_install", params, getFormFactor(), getAppState(), SnoopyTracker.EventCategory.LIFECYCLE);
                // Sent only when neither local storage nor YI13nHolder had a timestamp; it goes to
                // forwarders but not to observers.
                dispatchEvent(appInstallEvent);
            }

            if (fvTimestamp > 0) {
                // save regardless of fvts comes from YI13nHolder or current time
                SharedPreferences sharedPreferences = getFirstVisitPrefs();
                if (sharedPreferences != null) {
                    // Once stored, later starts read it back and skip the whole fallback.
                    sharedPreferences.edit().putLong("fvisitts", fvTimestamp).apply();
                } else {  // sharedPreferences unavailable
                    logInvalidPrefs();
                }
            }
        }

        // every forwarded event is tagged with fvts
        for (EventForwarder listener : listeners) {
            // Sent as a decimal string of seconds, for example "12345".
            listener.setGlobalParam("fvisitts", String.valueOf(fvTimestamp));
        }

        SnoopyEvent appStartEvent = EventTracker.getInstance().createEvent(SnoopyTracker.EventType.LIFECYCLE, AppEvent.app_start.toString(), params, getFormFactor(), getAppState(), SnoopyTracker.EventCategory.LIFECYCLE);
        dispatchEvent(appStartEvent);
        notifyEvent(appStartEvent);
        // Set last, so isReady turns true only after app_start has reached forwarders and
        // observers.
        started = true;
    }

    /** True once trackStart has sent app_start. */
    public final boolean isReady() {
        return started;
    }

    /**
     * Reads first visit timestamp from SharedPreferences
     *
     * @return First visit timestamp in seconds if it exists otherwise -1
     */
    private long readFirstVisitTimestamp() {
        // Also returns -1 when no preferences can be obtained, the same as when the key is absent.
        long fvtimestamp = -1;
        SharedPreferences sharedPreferences = getFirstVisitPrefs();
        if (sharedPreferences != null) {
            fvtimestamp = sharedPreferences.getLong("fvisitts", -1);
        } else {  // sharedPreferences unavailable
            logInvalidPrefs();
        }
        return fvtimestamp;
    }

    private void notifyEvent(SnoopyEvent event) {
        // Observable.notifyObservers does nothing unless the changed flag is set, so setChanged
        // must come first.
        setChanged();
        notifyObservers(event);
    }

    private void dispatchEvent(SnoopyEvent event) {
        for (EventForwarder listener : listeners) {
            // Holds for every event this class sends, including app_install and app_first_act.
            if (!(listener instanceof FlurryEventForwarder)) {  // lifecycle events shall not be forwarded to Flurry
                listener.logEvent(event);
            }
        }
    }

    /**
     * Stores timestamp in shared preferences
     *
     * @param timestamp in seconds
     */
    private void storeFirstActTimestamp(long timestamp) {
        // Uses the appFirstAct file, not the firstVisit file that holds fvisitts.
        SharedPreferences sharedPreferences = context.getSharedPreferences("appFirstAct", Context.MODE_MULTI_PROCESS);
        if (sharedPreferences != null) {
            sharedPreferences.edit().putLong("app_first_act_timestamp", timestamp).apply();
        } else {  // sharedPreferences unavailable
            logInvalidPrefs();
        }
    }

    /**
     * Reports that SharedPreferences are unavailable.
     */
    private void logInvalidPrefs () {
        // Below the basic log level, unavailable preferences go unreported.
        if (logLevel.levelValue >= SnoopyTracker.LogLevel.YSNLogLevelBasic.levelValue) {
            EventLogger.log("Invalid SharedPreferences for FIRST_VISIT_TIMESTAMP");
            SnoopyTracker.getInstance().logSimpleEvent("invalid_prefs", false, null, 3);
        }
    }

    public final boolean isForeground() {
        return (activityCount > 0);
    }

    public final String getAppState() {
        // Before any resume this returns launching; after one resume (count 1) it returns
        // foreground; after that activity pauses (count 0) it returns background.
        if(firstLaunch) {
            return AppState.LAUNCHING.toString();
        } else {
            return( isForeground() ? AppState.FOREGROUND.toString() : AppState.BACKGROUND.toString() );
        }
    }

    /**
     * Retrieves the form factor name.
     *
     * @return "watch", "instant_app" or "app"
     */
    public final String getFormFactor() {
        // A watch check comes before the instant-app check, so an instant app on a watch reports
        // watch; with no deviceInfo the result stays null.
        if (formFactorName == null && deviceInfo != null) {
            DeviceInfo info = deviceInfo;
            // UI mode type bits (0xf) equal to 6 mean a watch
            formFactorName = ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH
                    && (info.context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_WATCH)
                    ? DeviceInfo.FormFactor.WATCH
                    : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && info.context.getPackageManager().isInstantApp())
                            ? DeviceInfo.FormFactor.INSTANT_APP
                            : DeviceInfo.FormFactor.APP).toString();
        }
        return formFactorName;
    }

    private SharedPreferences getFirstVisitPrefs() {
        // MODE_MULTI_PROCESS is used from API 11 on, and MODE_PRIVATE before that.
        int sharedPreferencesMode = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
        if (context != null) {
            return context.getSharedPreferences("firstVisit", sharedPreferencesMode);
        } else {
            return null;
        }
    }

    /**
     * Resume clears firstLaunch and raises the count before trackSession runs, so app_act reports
     * foreground; pause lowers the count first, so app_inact from the last visible activity
     * reports background.
     */
    @TargetApi(14)
    final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityResumed(Activity activity) {
            firstLaunch = false;
            activityCount++;
            SessionSource sourceInfo = SessionSource.fromActivity(activity);
            trackSession(sourceInfo);
        }

        @Override public void onActivityPaused(Activity activity) {
            activityCount--;
            trackInactive();
        }

        @Override public void onActivityStopped(Activity activity) {
        }

        @Override public void onActivityStarted(Activity activity) {
        }

        @Override public void onActivityDestroyed(Activity activity) {
        }

        @Override public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }
    }

    /**
     * Valid app events
     */
    public enum AppEvent {
        app_start,
        app_stop,
        app_act,
        app_inact
    }

    /**
     * Valid app states
     */
    public enum AppState {
        FOREGROUND("foreground"),
        BACKGROUND("background"),
        LAUNCHING("launching"),
        UNKNOWN("unknown");

        private String label;

        AppState(String label) {
            this.label = label;
        }

        @Override
        public final String toString() {
            return label;
        }
    }
}
