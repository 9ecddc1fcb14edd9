/*
 * Implements PrivacyTelemetry's listener. Standard events go to PrivacyEvents.logEvent with their
 * params in a trap builder. Tracked events are logged as network requests, with their params
 * nested under customParams of a default network builder.
 */
package com.valvatec.events;

import com.valvatec.core.PrivacyTelemetry;
import com.valvatec.events.model.DefaultEventBuilder;
import com.valvatec.events.model.PrivacyTrapBuilder;

import java.util.Map;

final class TrackingListener implements PrivacyTelemetry.TelemetryListener {

    @Override public void onStandardEvent(final String event, final Map<String, String> params) {
        PrivacyEvents.logEvent(event,
                AnalyticsConstants.EventType.STANDARD,
                AnalyticsConstants.Category.UNCATEGORIZED,
                PrivacyTrapBuilder.create().setParams(params));
    }

    @Override public void onTrackedEvent(final String event, final Map<String, String> params) {
        // The default builder supplies zero timings and "unknown" text fields. Since it is never
        // null, firstNonNull below always keeps it.
        final DefaultEventBuilder paramsBuilder = DefaultEventBuilder.createDefault();
        paramsBuilder.put(AnalyticsConstants.ObservationParams.customParams, params);
        // Same isValidName gate as PrivacyEvents.logEvent, repeated because this path calls PrivacyCore
        // directly.
        if (PrivacyCore.isValidName(event)) {
            PrivacyCore.getInstance();
            // The same fixed URL is sent with every tracked event.
            PrivacyCore.logNetworkRequest(event, "http://yahoo.com",
                    CheckUtils.Checks.firstNonNull(paramsBuilder, DefaultEventBuilder.createDefault()));
        }
    }
}
