package com.yahoo.analytics.util;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The events gathered in memory until they are flushed together into one file.
 */
public final class EventBatch extends ArrayList<LogEvent> {

    /** The app's package, written into every record; set once by initialize. */
    private static String appPackage = "";

    public static void initialize(Context context) {
        // Until this runs, records get the initial appPackage value.
        appPackage = Utils.getAppPackageName(context);
    }

    /**
     * One record per event, in the order they were added.
     */
    public final JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (LogEvent event : this) {
            try {
                // An event whose record throws is dropped, so the array can be shorter than the
                // batch.
                array.put(event.toJson().put("_ap", appPackage));
            } catch (JSONException ignored) {
            }
        }
        return array;
    }
}
