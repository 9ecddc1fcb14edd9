package com.valvatec.events.model;

import com.valvatec.events.AnalyticsConstants;

import java.util.Map;

/**
 * Config for trap events; instances come only from create().
 */
public final class PrivacyTrapBuilder extends com.yahoo.mobile.client.android.snoopy.b.b_2 {

    private PrivacyTrapBuilder() { }

    public final PrivacyTrapBuilder setEnabled(final boolean enabled) {
        a(AnalyticsConstants.ConfigKeys.ENABLED, Boolean.valueOf(enabled));
        return this;
    }

    public final PrivacyTrapBuilder setParams(final Map<String, ?> params) {
        a(AnalyticsConstants.ConfigKeys.PARAMS, params);
        return this;
    }

    /**
     * Defaults: enabled, destination USER_ANALYTICS and a time-to-live of 0 days.
     * setEnabled(false) or setParams called afterwards override them.
     */
    public static PrivacyTrapBuilder create() {
        final PrivacyTrapBuilder builder = new PrivacyTrapBuilder().setEnabled(true);
        builder.a(AnalyticsConstants.ConfigKeys.DEST_SPACE, AnalyticsConstants.DestSpace.USER_ANALYTICS);
        builder.a(AnalyticsConstants.ConfigKeys.TIME_TO_LIVE_DAYS, Long.valueOf(0L));
        return builder;
    }

}
