/*
 * Sends analytics events through PrivacyEvents and, in debug or dogfood builds, also writes each
 * event to the debug log. trackTap and trackScreenView add the "_sn" key to the parameter map and
 * then call trackEvent with a fixed event type and category.
 */
package com.yahoo.iris.sdk.utils;

import com.valvatec.events.PrivacyEvents;
import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AnalyticsTracker {
    /**
     * Mutates the caller's map in place. An existing "_sn" value is overwritten by sec, and a null
     * map is replaced with a new one so the key can still be added.
     */
    public static void trackTap(String elmt, String sec, Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("_sn", sec);
        trackEvent(elmt, com.valvatec.events.AnalyticsConstants.EventType.STANDARD, com.valvatec.events.AnalyticsConstants.Category.TAP, params);
    }

    /**
     * The screen name is used twice: as the event name and as the "_sn" parameter. The event is
     * sent as SCREEN_VIEW and UNCATEGORIZED.
     */
    public static void trackScreenView(String screenName, Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("_sn", screenName);
        trackEvent(screenName, com.valvatec.events.AnalyticsConstants.EventType.SCREEN_VIEW, com.valvatec.events.AnalyticsConstants.Category.UNCATEGORIZED, params);
    }

    public static void trackEvent(String name, com.valvatec.events.AnalyticsConstants.EventType eventType, com.valvatec.events.AnalyticsConstants.Category eventTrigger, Map<String, Object> params) {
        com.valvatec.events.model.PrivacyTrapBuilder builder = com.valvatec.events.model.PrivacyTrapBuilder.create();

        // With null params the builder is passed on without parameters, and the log line shows
        // "null" for properties.
        if (params != null) {
            builder.setParams(params);
        }

        PrivacyEvents.logEvent(name, eventType, eventTrigger, builder);

        // The JSON text is built whenever the build is debug or dogfood, even if the log level
        // later suppresses the line.
        if (IrisSdk.isDebugOrDogfood()) {
            String paramsText = null;
            if (params != null) {
                JSONObject obj = new JSONObject(params);
                paramsText = obj.toString();
            }

            if (Log.logLevel <= android.util.Log.DEBUG) {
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
