package com.valvatec.events;

import android.app.Application;

import com.valvatec.events.model.PrivacyEventBuilder;
import com.valvatec.events.model.PrivacyTrapBuilder;
import com.yahoo.mobile.client.android.snoopy.l;

public final class PrivacyEvents {

    /**
     * Logs a standard event; null type, category or params fall back to STANDARD, UNCATEGORIZED
     * and a fresh PrivacyTrapBuilder, so callers may pass null for any of them.
     */
    public static void logEvent(String eventName,
                                AnalyticsConstants.EventType eventType,
                                AnalyticsConstants.EventCategory category,
                                PrivacyTrapBuilder params) {
        // Events that PrivacyCore.canLog rejects are dropped before any defaults are built.
        if (!PrivacyCore.canLog(eventName)) {
            return;
        }
        PrivacyCore.getInstance();
        PrivacyCore.logEvent(eventName,
                CheckUtils.Checks.firstNonNull(eventType, AnalyticsConstants.EventType.STANDARD),
                CheckUtils.Checks.firstNonNull(category, AnalyticsConstants.EventCategory.UNCATEGORIZED),
                CheckUtils.Checks.firstNonNull(params, PrivacyTrapBuilder.create()));
    }

    /**
     * Logs an event against a space id; null params fall back to a fresh PrivacyEventBuilder whose
     * uri is "unknown".
     */
    public static void logEventForSpace(String eventName,
                                        long spaceId,
                                        PrivacyEventBuilder params) {
        if (!PrivacyCore.canLog(eventName)) {
            return;
        }
        PrivacyCore.getInstance();
        PrivacyCore.logEvent(eventName,
                spaceId,
                CheckUtils.Checks.firstNonNull(params, PrivacyEventBuilder.create()));
    }


    /**
     * Holds the l.h config that is built in the constructor; every key other than application, key
     * and space id is fixed here.
     */
    public static final class SnoopyConfigBuilder {
        PrivacyCacheBase cache;

        public boolean enabled;

        public final l.h config;

        /**
         * The trailing byte is ignored; it only separates this public signature from the private
         * one.
         */
        public SnoopyConfigBuilder(
                final Application application,
                final String flurryKey,
                final long spaceId,
                final byte unused) {
            this(application, flurryKey, spaceId);
        }

        private SnoopyConfigBuilder(
                final Application application,
                final String flurryKey,
                final long spaceId) {

            this.config = new l.h();
            this.config.a(l.a_2.a, application);
            this.config.a(l.a_2.c, flurryKey);
            // Only negative values are rejected, so a spaceId of 0 passes despite the message.
            if (spaceId < 0L) {
                throw new IllegalArgumentException("SpaceId should be a non-zero positive number!");
            }
            this.config.a(l.a_2.b, Long.valueOf(spaceId));
            // Environment values are pinned to PRODUCTION and logging to YSNLogLevelNone; callers
            // cannot change them through this builder.
            this.config.a(l.a_2.e, l.b_2.PRODUCTION);
            this.config.a(l.a_2.f, l.e_2.PRODUCTION);
            this.config.a(l.a_2.g, Boolean.FALSE);
            this.config.a(l.a_2.h, Boolean.FALSE);
            this.config.a(l.a_2.i, l.f.YSNLogLevelNone);
            this.config.a(l.a_2.j, Boolean.FALSE);
            this.config.a(l.a_2.k, Boolean.FALSE);
            this.config.a(l.a_2.m, Boolean.FALSE);
            this.config.a(l.a_2.o, Boolean.FALSE);
        }
    }
}
