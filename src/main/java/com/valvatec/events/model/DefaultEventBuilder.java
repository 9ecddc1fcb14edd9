package com.valvatec.events.model;

import com.valvatec.events.AnalyticsConstants;

/**
 * Parameter set for tracked events; only createDefault builds one.
 */
public final class DefaultEventBuilder extends com.yahoo.mobile.client.android.snoopy.b.b_2 {

    private DefaultEventBuilder() { }

    /**
     * Fills every failure counter with zero and every text key with "unknown". Thread ids, timings
     * and sequences all start at 0, and ASYNC_SEQUENCE alone is an Integer rather than a Long, so
     * readers must expect that type.
     */
    public static DefaultEventBuilder createDefault() {
        final DefaultEventBuilder builder = new DefaultEventBuilder();
        builder.a(AnalyticsConstants.ParamKeys.FAILURE_MESSAGE_EFFECTIVE, Boolean.valueOf(false));
        builder.a(AnalyticsConstants.ParamKeys.FAILURE_XY, Long.valueOf(0L));
        builder.a(AnalyticsConstants.ParamKeys.FAILURE_THREAD_ID, Long.valueOf(0L));
        builder.a(AnalyticsConstants.ParamKeys.FAILURE_THREAD_PRIORITY, Long.valueOf(0L));
        builder.a(AnalyticsConstants.ParamKeys.FAILURE_THREAD_TIME, Long.valueOf(0L));
        builder.a(AnalyticsConstants.ParamKeys.FAILURE_THREAD_TOTAL_TIME, Long.valueOf(0L));
        builder.a(AnalyticsConstants.ParamKeys.FAILURE_ASYNC_SEQUENCE, Integer.valueOf(0));
        builder.a(AnalyticsConstants.ParamKeys.FAILURE_DAILY_SEQUENCE, Long.valueOf(0L));
        builder.a(AnalyticsConstants.ParamKeys.FAILURE_TOTAL_SEQUENCE, Long.valueOf(0L));
        builder.a(AnalyticsConstants.ParamKeys.FAILURE_SEQUENCE_TIME, Long.valueOf(0L));
        builder.a(AnalyticsConstants.ParamKeys.URI, "unknown");
        builder.a(AnalyticsConstants.ParamKeys.LABEL, "unknown");
        builder.a(AnalyticsConstants.ParamKeys.CATEGORY, "unknown");
        builder.a(AnalyticsConstants.ParamKeys.UUID, "unknown");
        return builder;
    }
}
