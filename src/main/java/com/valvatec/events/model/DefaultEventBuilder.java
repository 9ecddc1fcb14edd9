/*
 * Builds a network-observation attribute set filled with neutral values, so an event can be logged
 * as a network request without any measured data. Callers such as TrackingListener add
 * customParams on top of it.
 */
package com.valvatec.events.model;

import com.valvatec.events.AnalyticsConstants;

public final class DefaultEventBuilder extends com.yahoo.mobile.client.android.snoopy.util.Attributes {

    /**
     * The constructor is private, so instances come only from createDefault and every builder
     * starts with the full default set.
     */
    private DefaultEventBuilder() { }

    /**
     * Fills every byte count and timing with zero and every text key with "unknown"; the retry
     * count alone is an Integer rather than a Long, so readers must expect that type.
     */
    public static DefaultEventBuilder createDefault() {
        final DefaultEventBuilder builder = new DefaultEventBuilder();
        builder.put(AnalyticsConstants.ObservationParams.ignoreSampling, Boolean.valueOf(false));
        builder.put(AnalyticsConstants.ObservationParams.bytesReceived, Long.valueOf(0L));
        builder.put(AnalyticsConstants.ObservationParams.bytesSent, Long.valueOf(0L));
        builder.put(AnalyticsConstants.ObservationParams.connectMilliseconds, Long.valueOf(0L));
        builder.put(AnalyticsConstants.ObservationParams.dnsResolutionMilliseconds, Long.valueOf(0L));
        builder.put(AnalyticsConstants.ObservationParams.firstByteMilliseconds, Long.valueOf(0L));
        builder.put(AnalyticsConstants.ObservationParams.numberOfRetries, Integer.valueOf(0));
        builder.put(AnalyticsConstants.ObservationParams.sslTimeMilliseconds, Long.valueOf(0L));
        builder.put(AnalyticsConstants.ObservationParams.startInMillis, Long.valueOf(0L));
        builder.put(AnalyticsConstants.ObservationParams.uploadMilliseconds, Long.valueOf(0L));
        builder.put(AnalyticsConstants.ObservationParams.networkType, "unknown");
        builder.put(AnalyticsConstants.ObservationParams.requestId, "unknown");
        builder.put(AnalyticsConstants.ObservationParams.serverIp, "unknown");
        builder.put(AnalyticsConstants.ObservationParams.sessionId, "unknown");
        return builder;
    }
}
