package com.yahoo.mobile.client.share.account.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response structure for fetching traps endpoint
 *
 */
public final class TrapsResponse {

    /**
     * One hour in milliseconds, which is 3,600,000.
     */
    public static final long ONE_HOUR = TimeUnit.HOURS.toMillis(1);
    private static final long DEFAULT_CHECK_INTERVAL = TimeUnit.HOURS.toMillis(24);

    /** Date representing when client should send traps request again */
    public Date nextCheck;

    /** Latest info on all suggested traps */
    public List<ServiceConfig> traps;

    /** Raw json */
    private JSONObject json;

    public static TrapsResponse parse(final String responseText) throws JSONException {
        return new TrapsResponse(new JSONObject(responseText));
    }

    @Override
    public String toString() {
        return json.toString();
    }

    /**
     * The raw JSON is kept so toString returns the response exactly as it was received.
     */
    private TrapsResponse(final JSONObject responseJson) throws JSONException {
        json = responseJson;
        populate();
    }

    /**
     * Populate fields from JSON.
     * Values are only set if they are found.
     * @throws JSONException if the response or traps list is missing
     */
    private void populate() throws JSONException {
        // "response" and "traps" are required; if either is missing, a JSONException reaches the
        // caller.
        final JSONObject response = json.getJSONObject("response");

        // traps list
        final JSONArray trapList = response.getJSONArray("traps");
        final int numTraps = trapList.length();
        traps = new ArrayList<>(numTraps);
        for (int i = 0; i < numTraps; i++) {
            final JSONObject trapJson = trapList.getJSONObject(i);
            final ServiceConfig trap = new ServiceConfig(trapJson);
            traps.add(trap);
        }

        // next check timestamp
        long nextCheckTimestamp = 0;
        try {
            // getInt reads the timestamp as a 32-bit int, and a missing or non-numeric value
            // leaves it at 0.
            nextCheckTimestamp = response.getInt("nextCheckTimestamp");
        } catch (JSONException e) {
            // can be ignored
        }
        // Zero means missing, so the next check falls back to now plus 24 hours. Otherwise server
        // seconds become millis, for example 1444259157 becomes 1444259157000.
        if (nextCheckTimestamp == 0) {
            // If invalid timestamp returned, set nextCheck to be 24 hrs from now
            nextCheck = new Date(System.currentTimeMillis() + DEFAULT_CHECK_INTERVAL);
        } else {
            // Otherwise, convert seconds since epoch (from server) to millis (java)
            nextCheck = new Date(nextCheckTimestamp * 1000);
        }
    }
}
