package com.yahoo.analytics.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The last known location and the visible wifi access points.
 */
public final class LocationData extends Event {
    /** The location as JSON: lat, lon, alt, acc, spd, brg, ts. */
    public final JSONObject location;
    public final JSONArray accessPoints;

    public LocationData(double latitude, double longitude, double altitude, float accuracy, float speed,
                        float bearing, long timestamp, JSONArray accessPoints) {
        // JSONObject rejects NaN and infinite numbers. Such a value ends the puts early, and the
        // location keeps the keys put before it.
        JSONObject json = new JSONObject();
        try {
            json.put("lat", latitude);
            json.put("lon", longitude);
            json.put("alt", altitude);
            json.put("acc", accuracy);
            json.put("spd", speed);
            json.put("brg", bearing);
            // Stored as given, with no unit conversion.
            json.put("ts", timestamp);
        } catch (Exception ignored) {
        }
        this.location = json;
        this.accessPoints = accessPoints;
    }
}
