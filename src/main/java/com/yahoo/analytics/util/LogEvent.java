/*
 * Holds one event, page view or telemetry record and turns it into the JSON object that
 * EventBatch.toJsonArray writes, adding "_ap" to each. The long constructor adapts a logging call:
 * it reads the space id from the config's "appspid", splits the millisecond timestamp into seconds
 * and milliseconds, and delegates to the field constructor, which keeps only what toJson needs.
 * toJson writes the common keys, then the keys of the kind, then each optional section that is
 * present.
 */
package com.yahoo.analytics.util;

import com.yahoo.analytics.telemetry.util.Yi13nBase;
import com.yahoo.cookie.AppInfo;
import com.yahoo.telemetry.EventList;
import com.yahoo.telemetry.EventParams;
import com.yahoo.telemetry.TelemetryEvent;

import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One logged event, page view or telemetry record as it is written into a batch.
 */
public final class LogEvent {

    public enum Kind {
        EVENT, PAGEVIEW, TELEMETRY
    }

    public final long sequence;
    public final Kind kind;
    public final long spaceId;
    public final String pageName;
    public final String eventName;
    /**
     * seconds and millis together give the timestamp: "_ts" holds whole seconds and "_ms" the
     * remainder, 0 to 999 for a non-negative timestamp.
     */
    public final int seconds;
    public final int millis;
    final EventParams params;
    final JSONObject bizParams;
    final EventList beacons;
    final TelemetryEvent telemetryEvent;
    final LocationData locationData;
    final Map<String, String> cookies;

    public LogEvent(long sequence, Kind kind, long spaceId, String pageName, String eventName, int seconds, int millis,
                    EventParams params, JSONObject bizParams, EventList beacons, TelemetryEvent telemetryEvent,
                    AppData appData, DeviceData deviceData, LocationData locationData, Map<String, String> cookies,
                    Properties config) {
        this.sequence = sequence;
        this.kind = kind;
        this.spaceId = spaceId;
        this.pageName = pageName;
        this.eventName = eventName;
        this.seconds = seconds;
        this.millis = millis;
        this.params = params;
        this.bizParams = bizParams;
        this.beacons = beacons;
        this.telemetryEvent = telemetryEvent;
        this.locationData = locationData;
        this.cookies = cookies;
    }

    /**
     * The timestamp is given in milliseconds; the page name is the app id.
     */
    public LogEvent(Kind kind, long timestamp, String pageName, String eventName, EventParams params, EventList beacons,
                    Yi13nBase base, JSONObject bizParams, int sampleRate, int priority, LocationData locationData,
                    AppSettings reachability, DeviceData deviceData, AppInfo cookieData, AppData appData,
                    TelemetryEvent telemetryEvent, Properties config, long sequence) {
        // appspid must parse as a long, or Long.parseLong throws NumberFormatException; a missing
        // key gives space id 0. Example: timestamp 12345 becomes seconds 12 and millis 345.
        // Cookies are passed as null, so records built this way never get "ck".
        this(sequence, kind, Long.parseLong(config.getProperty("appspid", "0")), pageName, eventName,
                (int) (timestamp / 1000), (int) (timestamp % 1000), params, bizParams, beacons, telemetryEvent,
                appData, deviceData, locationData, null, config);
    }

    /**
     * The record as written into a batch.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("_sqno", sequence);
            json.put("s", spaceId);
            json.put("_ts", seconds);
            json.put("_ms", millis);
            // EVENT falls to default and writes "_E"; TELEMETRY calls telemetryEvent.toJson, so it
            // needs a non-null telemetry event.
            switch (kind) {
                case PAGEVIEW:
                    json.put("t", "pv");
                    json.put("_pn", pageName);
                    break;
                case TELEMETRY:
                    json.put("t", "tel");
                    json.put("tel", telemetryEvent.toJson());
                    break;
                default:
                    json.put("t", "ev");
                    json.put("_E", eventName);
                    break;
            }
            // Each optional section is written only when set, so an absent key means the value was
            // null.
            if (params != null) {
                json.put("pp", params.toJson());
            }
            if (bizParams != null) {
                json.put("bp", bizParams);
            }
            if (beacons != null) {
                json.put("lv", beacons.toJsonArray());
            }
            if (locationData != null) {
                json.put("loc", locationData.location);
            }
            // An empty cookie map is left out just like a null one.
            if (cookies != null && !cookies.isEmpty()) {
                json.put("ck", new JSONObject(cookies));
            }
        } catch (JSONException ignored) {
            // the record keeps what was put before the failure
        }
        return json;
    }
}
