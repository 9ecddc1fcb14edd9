package com.valvatec.events.model;

import com.valvatec.events.AnalyticsConstants;

import java.util.Map;

/**
 * Event parameters for space events; create() is the only way to get an instance.
 */
public final class PrivacyEventBuilder extends com.yahoo.mobile.client.android.snoopy.b.b_2 {

    private PrivacyEventBuilder() { }

    public final PrivacyEventBuilder setUri(final String uri) {
        a(AnalyticsConstants.ParamKeys.URI, uri);
        return this;
    }

    public final PrivacyEventBuilder setParams(final Map<String, String> params) {
        a(AnalyticsConstants.ParamKeys.PARAMS, params);
        return this;
    }

    /**
     * Defaults: uri "unknown" and FAILURE_MESSAGE_EFFECTIVE false; setUri or setParams overwrite
     * them afterwards.
     */
    public static PrivacyEventBuilder create() {
        final PrivacyEventBuilder builder = new PrivacyEventBuilder().setUri("unknown");
        builder.a(AnalyticsConstants.ParamKeys.FAILURE_MESSAGE_EFFECTIVE, Boolean.valueOf(false));
        return builder;
    }
}
