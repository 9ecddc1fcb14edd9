/*
 * Builds the action attributes for standard events: a userInteraction flag, a reason code, a space
 * id and optional custom params. Since the constructor is private, every instance comes from
 * create() with its defaults already set.
 */
package com.valvatec.events.model;

import com.valvatec.events.AnalyticsConstants;

import java.util.Map;

public final class PrivacyTrapBuilder extends com.yahoo.mobile.client.android.snoopy.util.Attributes {

    private PrivacyTrapBuilder() { }

    public final PrivacyTrapBuilder setEnabled(final boolean enabled) {
        put(AnalyticsConstants.ActionParams.userInteraction, Boolean.valueOf(enabled));
        return this;
    }

    /**
     * Accepts any value type. TrackingListener passes the telemetry string map in unchanged.
     */
    public final PrivacyTrapBuilder setParams(final Map<String, ?> params) {
        put(AnalyticsConstants.ActionParams.customParams, params);
        return this;
    }

    /**
     * Defaults: user interaction on, reason code USER_ANALYTICS and space id 0.
     * setEnabled(false) or setParams called afterwards override them.
     */
    public static PrivacyTrapBuilder create() {
        final PrivacyTrapBuilder builder = new PrivacyTrapBuilder().setEnabled(true);
        builder.put(AnalyticsConstants.ActionParams.reasonCode, AnalyticsConstants.ReasonCode.USER_ANALYTICS);
        builder.put(AnalyticsConstants.ActionParams.spaceId, Long.valueOf(0L));
        return builder;
    }

}
