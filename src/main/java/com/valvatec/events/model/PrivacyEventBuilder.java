/*
 * Builds the attributes for space-scoped events: a network type value, the ignoreSampling flag and
 * optional custom params. Chained setters apply these after create().
 */
package com.valvatec.events.model;

import com.valvatec.events.AnalyticsConstants;

import java.util.Map;

public final class PrivacyEventBuilder extends com.yahoo.mobile.client.android.snoopy.util.Attributes {

    private PrivacyEventBuilder() { }

    /**
     * The given string is stored under networkType; there is no separate uri key.
     */
    public final PrivacyEventBuilder setUri(final String uri) {
        put(AnalyticsConstants.ObservationParams.networkType, uri);
        return this;
    }

    public final PrivacyEventBuilder setParams(final Map<String, String> params) {
        put(AnalyticsConstants.ObservationParams.customParams, params);
        return this;
    }

    /**
     * Defaults: network type "unknown" and ignoreSampling false; setUri or setParams overwrite
     * them afterwards.
     */
    public static PrivacyEventBuilder create() {
        final PrivacyEventBuilder builder = new PrivacyEventBuilder().setUri("unknown");
        builder.put(AnalyticsConstants.ObservationParams.ignoreSampling, Boolean.valueOf(false));
        return builder;
    }
}
