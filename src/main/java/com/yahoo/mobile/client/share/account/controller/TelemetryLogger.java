package com.yahoo.mobile.client.share.account.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.util.Log;

import com.valvatec.events.PrivacyEvents;
import com.valvatec.events.model.PrivacyEventBuilder;
import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.telemetry.Telemetry;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.HashMap;
import java.util.Map;


/**
 * Utility class for logging telemetry events
 */
public class TelemetryLogger {

    private static final String TAG = "TelemetryLogger";

    private static TelemetryLogger instance = null;
    private final static Object lock = new Object();

    /**
     * Creation is guarded by the lock, but the read that follows happens outside it.
     */
    @NonNull
    public static TelemetryLogger getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new TelemetryLogger();
            }
        }
        return instance;
    }

    private String title;

    private long startTime;
    private long duration;

    private final String sdkName;
    private final String sdkVersion;

    @VisibleForTesting
    HashMap<String, String> attributes;

    /**
     * A map of {@link TimedEntry} instances indexed by the timer name
     */
    @VisibleForTesting
    HashMap<String, TimedEntry> timers;

    /**
     * A flag indicating if the current telemetry is in progress or has been submitted.
     *  [Initial] value: true
     *  true:  current telemetry event has been sent or has not been started
     *  false: current telemetry event has started and has not been submitted yet
     */
    private boolean finished;

    private TelemetryLogger() {
        sdkName = "androidasdk2";
        sdkVersion = "12.0.1";
        attributes = new HashMap<>(10);
        timers = new HashMap<>(10);
        finished = true;
        // This assignment repeats the one done in getInstance.
        instance = this;
    }

    /**
     * Returns the current time for telemetry purpose. System time shifting will not affect the result.
     */
    public static long now() {
        // Uses elapsed realtime, so changes to the wall clock do not distort durations.
        return android.os.SystemClock.elapsedRealtime();
    }

    /**
     * Starts a new telemetry event. Once you are done adding all the required attribute values
     * and timers, call {@link #finish(Context)} to submit the telemetry event.
     *
     * Each instance of the class will store the state of one telemetry event at a time.
     * Calling {@link #start(String)} before the instance in finished will abort the previous one
     * and remove all data.
     *
     * @param title The name of the telemetry action
     */
    public synchronized void start(@NonNull final String title) {
        // An event that was never finished is dropped with only a warning; its data is cleared
        // below.
        if (!finished) {
            Log.w(TAG, "Aborting TelemetryLogger with title " + title);
        }

        startTime = android.os.SystemClock.elapsedRealtime();
        duration = 0L;
        attributes.clear();
        timers.clear();

        this.title = title;
        finished = false;
    }

    /**
     * Finishes the current telemetry event and submits the data to telemetry server. After
     * calling this method you can call {@link #start(String)} again in order to start a new event.
     */
    public synchronized void finish(@NonNull Context context) {
        if (!finished) {
            // The SDK name and version are added last, so they overwrite any caller attribute that
            // uses the same key.
            duration = android.os.SystemClock.elapsedRealtime() - startTime;
            addAttribute("asdk_name", sdkName);
            addAttribute("asdk_ver", sdkVersion);

            for (Map.Entry<String, TimedEntry> entry : timers.entrySet()) {
                final String key = entry.getKey();
                final TimedEntry timedEntry = entry.getValue();
                // A timer that was never stopped is reported as "0", not as its running time.
                final String duration = String.valueOf(timedEntry.finished ? timedEntry.endTime - timedEntry.startTime : 0L);
                addAttribute(key, duration);
            }

            Telemetry telemetry = Telemetry.getInstance();
            String cachedNetworkType = Telemetry.getNetworkType(context);
            // A null or empty network type is recorded as "unknown".
            if (cachedNetworkType == null || "".equalsIgnoreCase(cachedNetworkType)) {
                cachedNetworkType = "unknown";
            }
            telemetry.networkType = cachedNetworkType;
            PrivacyEvents.logEventForSpace(title, duration, PrivacyEventBuilder.create()
                    .setUri(Telemetry.getInstance().networkType)
                    .setParams(attributes));
            finished = true;
        } else {
            Log.w(TAG, "TelemetryLogger with title " + title + " has already finished.");
        }
    }

    /**
     * Adds or updates an attribute into the event metadata
     *
     * @param key the key of the attribute to be searched or added
     * @param value the value of the attribute
     */
    public synchronized void addAttribute(@NonNull final String key, final String value) {
        // Assertions are usually disabled on Android, so a null key is stored without complaint.
        assert(key != null);
        attributes.put(key, value);
    }

    /**
     * Starts a new timer with a name. Only one timer is allowed with the same name. Adding
     * another one with the same name replaces the previous timer.
     *
     * @param timerName the unique name of the new timer
     */
    public synchronized void startTimer(@NonNull final String timerName) {
        TimedEntry timer = new TimedEntry(timerName);
        // Starting a timer that already exists resets it to running and not finished.
        timers.put(timerName, timer);
    }

    /**
     * Ends a timer. The timer must be already started
     *
     * @param timerName name the name of the timer to be finished
     */
    public synchronized void stopTimer(@NonNull final String timerName) {
        TimedEntry entry = timers.get(timerName);
        if (entry != null && !entry.finished) {
            entry.endTime = android.os.SystemClock.elapsedRealtime();
            entry.finished = true;
        }
    }

    /**
     * Logs an account SDK event.
     *
     * @param context used to read the SDK name resource
     * @param space the event name
     * @param params additional parameters to pass on, or null
     */
    public static void logEvent(@NonNull Context context, @NonNull final String space, @Nullable Map<String, String> params) {
        Map<String, String> kvPairs = new HashMap<>();
        kvPairs.put("asdk_name",
                context.getString(R.string.ACCOUNT_SDK_NAME) +
                        "2");
        kvPairs.put("asdk_ver", "12.0.1");

        if (params != null) {
            // Caller params are copied after the defaults, so they can replace asdk_name and
            // asdk_ver.
            kvPairs.putAll(params);
        }

        send(space, kvPairs);
    }

    private static void send(String space, Map<String, String> params) {
        // Standalone events always report a duration of 1.
        PrivacyEvents.logEventForSpace(space, 1L, PrivacyEventBuilder.create().setParams(params));
    }

    /**
     * Logs an account SDK error event.
     *
     * @param space the TelemetryLogger scope
     * @param errorCode the error code
     * @param errorMessage the error message
     * @param params additional parameters to pass on
     */
    public static void logError(@NonNull final String space, final int errorCode,
                                final String errorMessage, @NonNull Map<String, String> params) {
        // This writes into the map the caller passed in, changing it.
        params.put("asdk_name",
                "androidasdk2");
        params.put("asdk_ver", "12.0.1");
        params.put("asdk_error_code", Integer.toString(errorCode));
        if (!Utils.isNullOrBlankText(errorMessage)) {
            params.put("asdk_error_message", errorMessage);
        }
        send(space, params);
    }

    private static final class TimedEntry {
        @NonNull
        private final String name;
        long startTime, endTime;
        boolean finished;

        public TimedEntry(@NonNull final String name) {
            this.name = name;
            this.startTime = this.endTime = TelemetryLogger.now();
            this.finished = false;
        }
    }
}
