package com.yahoo.iris.sdk.utils;

import com.valvatec.events.d_2;
import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AnalyticsTracker {
    /**
     * A null params map is replaced with a new one; a map passed in is changed in place, since
     * "_sn" is written into it.
     */
    public static void trackTap(String elmt, String sec, Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("_sn", sec);
        trackEvent(elmt, com.d.a.a.b_2.e_2.STANDARD, com.d.a.a.b_2.d_2.TAP, params);
    }

    /**
     * The screen name is used both as the event name and as the "_sn" property.
     */
    public static void trackScreenView(String screenName, Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("_sn", screenName);
        trackEvent(screenName, com.d.a.a.b_2.e_2.SCREEN_VIEW, com.d.a.a.b_2.d_2.UNCATEGORIZED, params);
    }

    public static void trackEvent(String name, com.d.a.a.b_2.e_2 eventType, com.d.a.a.b_2.d_2 eventTrigger, Map<String, Object> params) {
        com.d.a.a.a.b_2 builder = com.d.a.a.a.b_2.a();

        if (params != null) {
            builder.a(params);
        }

        d_2.a(name, eventType, eventTrigger, builder);

        // The params map is turned into JSON and logged only in debug or dogfood builds, and only
        // when the log level is 3 or lower.
        if (IrisSdk.isDebugOrDogfood()) {
            String paramsText = null;
            if (params != null) {
                JSONObject obj = new JSONObject(params);
                paramsText = obj.toString();
            }

            if (Log.logLevel <= 3) {
                Log.debug("Instrumentation",
                        String.format("[Oath Analytics] -> event: %s, eventType: %s, eventTrigger: %s, properties: %s",
                                name,
                                eventType,
                                eventTrigger,
                                paramsText
                        )
                );
            }
        }
    }
}
