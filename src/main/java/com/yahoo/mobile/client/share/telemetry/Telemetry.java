/*
 * Records telemetry events through one shared instance. An event must pass the enabled flag and a
 * random sampling check in shouldRecord. Its parameters are then copied on the calling thread, and
 * a task on the executor builds a JSON object and hands its text to the SnoopyTracker transport.
 * Parameter keys get the "c-" prefix so they stay apart from the fixed keys. Sampling rates come
 * from a rule map or the default rate, and log output is filtered by the global Log level.
 */
package com.yahoo.mobile.client.share.telemetry;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yahoo.mobile.client.android.snoopy.SnoopyTracker;
import com.yahoo.mobile.client.share.util.SingletonExecutor;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class Telemetry {
    static final String VERSION = "4.0.1";
    static final String PREFIX = "c-";

    /**
     * Created eagerly when the class is initialized, so getInstance needs no locking and every
     * caller shares the same executor, random source and transport.
     */
    private static final Telemetry INSTANCE = new Telemetry();
    /***
     * Enables or disables the entirety of telemetry.
     * The event-sending functions return without doing anything if this is set to false.
     */
    public boolean enabled = false;

    public String networkType = "unknown";

    /**
     * Maps a key to a sample rate. Keys are Pattern objects when regexSampling is true and
     * substrings otherwise, and copies are taken while holding this map's lock.
     */
    private Map<Object, Float> samplingRules = null;
    private boolean regexSampling = false;
    /**
     * Used when no rule matches or no rule map is set; 1.0 means every event passes.
     */
    private float defaultSampleRate = 1.0f;

    private Map<String, Long> timestamps = null;

    public boolean debugMode = false;
    private Random random = null;
    public Executor executor = null;
    SnoopyTracker snoopyTransport = null;
    
    private Telemetry() {
        executor = SingletonExecutor.getInstance();
        random = new Random(System.currentTimeMillis());
        timestamps = new HashMap<String, Long>();
        snoopyTransport = SnoopyTracker.getInstance();
    }

    public static Telemetry getInstance() {
        return INSTANCE;
    }

    /**
     * Send a telemetry event to be recorded.
     * @param name      The event name that will determine the sample rate for this event
     * @param params    (optional) A set of key-value pairs to report along with this event.
     */
    public final void sendEvent(final String name, final Map<String, String> params) {
        // Sampling is keyed by the event name, and a disabled instance or a failed roll drops the
        // event before any copy or task is made.
        if (!shouldRecord(false, name)) return;

        // Copied on the calling thread so that later changes to the caller's map do not reach the
        // task; null or empty input yields null and the loop below is skipped.
        final Map copiedParams = copyParams(params);
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                JSONObject dataBlock = new JSONObject();

                putSafely(dataBlock, "ver", VERSION);
                putSafely(dataBlock, "name", name);

                if (copiedParams != null) {
                    for(Object entry : copiedParams.entrySet()) {
                        Map.Entry currentEntry = (Map.Entry) entry;
                        // Each parameter key gets the "c-" prefix, so a parameter "screen" is
                        // written as "c-screen" and cannot overwrite "ver" or "name".
                        putSafely(dataBlock, PREFIX + currentEntry.getKey(), currentEntry.getValue());
                    }
                }
                boolean shouldIgnoreSampling = false;
                if (shouldIgnoreSampling) {
                    putSafely(dataBlock, PREFIX + "ignore_sampling", true);
                }
                snoopyTransport.logTelemetry(SnoopyTracker.TelemetryEventType.YSNTelemetryEventTypeTimeable, dataBlock.toString());
                logInfo(dataBlock.toString());
            }
        });
    }

    /**
     * Picks a rate for the name and compares it with a roll in [0, 1), and a null or empty name
     * always fails. With rate 0.25, a roll of 0.6 is skipped and 0.1 is sent. A rate above 1
     * always passes, and a negative rule rate is clamped to 0.
     */
    private boolean passesSampling(String name) {
        if ( name == null || name.equals("") ) return false;

        float rate = defaultSampleRate;
        if (samplingRules != null) {
            Map rules = null;

            //thread-safe, shallow copy of samplingRules
            synchronized (samplingRules) {
              rules = new HashMap(samplingRules);
            }

            // break outer leaves the labeled if, ending the search at the first matching rule;
            // HashMap iteration order is unspecified, so when several rules match, which rate wins
            // is not defined.
            outer:
            if (regexSampling) {
                for (Object entry : rules.entrySet()) {
                    Map.Entry ruleEntry = (Map.Entry) entry;
                    if (((Pattern) ruleEntry.getKey()).matcher(name).matches()) {
                        rate = (Float) ruleEntry.getValue();
                        break outer;
                    }
                }
            } else {
                for (Object entry : rules.entrySet()) {
                    Map.Entry ruleEntry = (Map.Entry) entry;
                    if (name.contains((String) ruleEntry.getKey())) {
                        rate = (Float) ruleEntry.getValue();
                        break outer;
                    }
                }
            }                   

            if (rate > 1.0f) return true;
            if (rate < 0.0f) rate = 0.0f;
        }

        if (rate != 1.0f) {
            float shouldSend = random.nextFloat();
            // A roll equal to the rate still passes, so a rate of 0 lets through the rare roll of
            // exactly 0.0.
            if (shouldSend > rate) {
                logInfo( "Skipping event - dice roll: " + Float.toString(shouldSend) );
                logInfo( "Name: " + name );
                return false;
            }
        }
        return true;
    }

    private static void log(String message, int logLevel) {
        String TAG = "Telemetry"; 
        // Android Log levels rise from VERBOSE to ERROR, so every message, errors included, is
        // dropped unless the global level is DEBUG or lower.
        if (Log.logLevel > android.util.Log.DEBUG) {
          return;
        }
        // Levels other than DEBUG, WARN and ERROR match no case and print nothing.
        switch (logLevel) {
            case android.util.Log.DEBUG:
              Log.debug(TAG, message);
              break;
            case android.util.Log.WARN:
              Log.warn(TAG, message);
              break;
            case android.util.Log.ERROR:
              Log.error(TAG, message);
              break;
        }
    }

    static void logInfo(String message) {
        log(message, android.util.Log.DEBUG);
    }

    public final boolean shouldRecord(boolean ignoreSampling, String name) {
        // Short-circuits, so no roll is made when disabled; ignoreSampling skips the roll but
        // still requires enabled.
        return this.enabled && (ignoreSampling || passesSampling(name));
    }

    public static boolean isTransportReady() {
        SnoopyTracker snoopyInstance = SnoopyTracker.getInstance();

        // Ready only when the transport's lifecycle tracker exists and reports ready; the null
        // check avoids calling isReady on a missing tracker.
        return (snoopyInstance.lifecycleTracker != null) &&
          snoopyInstance.lifecycleTracker.isReady();
    }

    @SuppressLint("MissingPermission")
    public static String getNetworkType(Context context) {
        // Returns "unknown" for a null context, a missing connectivity service, no active or
        // connecting network, or a type not listed below.
        if (context == null) return "unknown";
        
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = (cm != null) ? cm.getActiveNetworkInfo() : null;
        boolean isOnline = false;

        if (ni != null && ni.isConnectedOrConnecting()) {
            isOnline = true;
        }

        String nw = "unknown";
        if (isOnline) {
            int netType = ni.getType();
            switch (netType) {
                case ConnectivityManager.TYPE_WIFI:
                    nw = "wifi";
                    break;
                case ConnectivityManager.TYPE_WIMAX:
                    nw = "wwan";
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    // Mobile networks report the subtype name from NetworkInfo, such as "LTE",
                    // instead of a fixed label.
                    nw = ni.getSubtypeName();
                    break;
                case ConnectivityManager.TYPE_ETHERNET:
                    nw = "ethernet";
                    break;
                case ConnectivityManager.TYPE_BLUETOOTH:
                    nw = "bluetooth";
                    break;
                default:
                    break;
            }

        }
        return nw;
    }

    /**
     * If possible, creates a shallow copy of a map, for thread-safety
     *
     * @param original  The map to copy
     * @return          A shallow copy of the given map
     */
    public static Map<String, String> copyParams(final Map<String, String> original) {
        if (original == null) return null;
        // Empty maps return null as well, so callers need only one null check before adding
        // parameters.
        if (original.isEmpty()) return null;
        Map<String, String> copiedParams = null;
        try {
            copiedParams = new HashMap<String, String>(original);
        } catch (ConcurrentModificationException e) {
            log("Exception while doing shallow copy. " + e.getMessage(), android.util.Log.ERROR);
            copiedParams = null;
        }
        return copiedParams;
    }

    /**
     * Place a key-value pair into a JSONObject, without throwing JSONException.
     * Exception messages are printed to the log.
     *
     * @param object    The JSONObject to place data into
     * @param name      The key value
     * @param value     The actual data
     */
    static void putSafely(JSONObject object, String name, Object value) {
        try {
            object.put(name, value);
        } catch (JSONException e) {
            log("Error: " + e.getMessage(), android.util.Log.ERROR);
        }
    }

    @Deprecated
    public final void sendNetworkEvent(final boolean ignoreSampling, final String sid,
            final String rid, final String name, final long startTime,
            final long duration, final String url, final long bytesReceived,
            final String httpStatus, final int retries, final String networkType,
            final boolean foreground, final Map<String, String> params) { 
        // Sampling here is keyed by the URL rather than the event name.
        if (!shouldRecord(ignoreSampling, url)) return;

        final Map<String, String> copiedParams = copyParams(params);

        executor.execute(new Runnable() {
            @Override
            public final void run() {
                // The networkType parameter shadows the field of the same name, so the caller's
                // value is what is written as "nwt".
                JSONObject dataBlock = buildEventJson(sid, rid, name, startTime, duration, url,
                                                      bytesReceived, httpStatus, retries,
                                                      networkType, copiedParams);

                String state = "background";
                if (foreground) state = "foreground";

                putSafely(dataBlock, "app_state", state);

                // Added only when the roll was skipped, so the JSON records that this event was
                // not sampled.
                if (ignoreSampling) {
                    putSafely(dataBlock, PREFIX + "ignore_sampling", true);
                }
                snoopyTransport.logTelemetry(SnoopyTracker.TelemetryEventType.YSNTelemetryEventTypeNetworkComm, dataBlock.toString());
                logInfo(dataBlock.toString());
            }
        });
    }

    /**
     * Builds the JSON without sending it. sid and rid are omitted when null, and numeric values
     * are stored as decimal strings, so a duration of 250 becomes "250".
     */
    static JSONObject buildEventJson(String sid, String rid, String name,
                        long startTime, long duration, String url, long bytesReceived,
                        String httpStatus, int retries, String networkType, Map<String, String> params) {
        JSONObject dataBlock = new JSONObject();

        if (sid != null) putSafely(dataBlock, "sid", sid);
        if (rid != null) putSafely(dataBlock, "rid", rid);

        putSafely(dataBlock, "ver", VERSION);
        putSafely(dataBlock, "name", name);
        putSafely(dataBlock, "stms", String.valueOf(startTime));
        putSafely(dataBlock, "dur", String.valueOf(duration));
        putSafely(dataBlock, "url", url);
        putSafely(dataBlock, "bytes_recv",  String.valueOf(bytesReceived));
        putSafely(dataBlock, "httpstatus", httpStatus);
        putSafely(dataBlock, "retries", String.valueOf(retries));
        putSafely(dataBlock, "nwt", networkType);

        if (params != null) {
            for (Object entry : params.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                String key = PREFIX + e.getKey();
                // Parameters are written after the fixed keys, and with the prefix a key "url"
                // becomes "c-url" and leaves the fixed "url" intact.
                putSafely(dataBlock, key, e.getValue());
            }
        }
        return dataBlock;
    }

    // Flags the event as exempt from sampling when requested, then hands it to the transport
    static void sendDataBlock(Telemetry telemetry, boolean ignoreSampling,
                           SnoopyTracker.TelemetryEventType eventType, JSONObject dataBlock) {
        if (ignoreSampling) {
            putSafely(dataBlock, PREFIX + "ignore_sampling", true);
        }
        telemetry.snoopyTransport.logTelemetry(eventType, dataBlock.toString());
    }

}
