/*
 * Public entry points for logging events and for building the tracker configuration. Both log
 * methods drop names that fail validation, call PrivacyCore.getInstance before handing off, and
 * put defaults in place of null arguments. SnoopyConfigBuilder fills a config with the
 * application, key and space id, plus a fixed set of production and off settings.
 */
package com.valvatec.events;

import android.app.Application;

import com.valvatec.events.model.PrivacyEventBuilder;
import com.valvatec.events.model.PrivacyTrapBuilder;
import com.yahoo.mobile.client.android.snoopy.SnoopyTracker;

public final class PrivacyEvents {

    public static void logEvent(String eventName,
                                AnalyticsConstants.EventType eventType,
                                AnalyticsConstants.Category category,
                                PrivacyTrapBuilder params) {
        if (!PrivacyCore.isValidName(eventName)) {
            return;
        }
        PrivacyCore.getInstance();
        // Each null argument is replaced on its own, so passing only a name logs a STANDARD,
        // UNCATEGORIZED event with the trap builder defaults.
        PrivacyCore.handleEvent(eventName,
                CheckUtils.Checks.firstNonNull(eventType, AnalyticsConstants.EventType.STANDARD),
                CheckUtils.Checks.firstNonNull(category, AnalyticsConstants.Category.UNCATEGORIZED),
                CheckUtils.Checks.firstNonNull(params, PrivacyTrapBuilder.create()));
    }

    public static void logEventForSpace(String eventName,
                                        long spaceId,
                                        PrivacyEventBuilder params) {
        if (!PrivacyCore.isValidName(eventName)) {
            return;
        }
        PrivacyCore.getInstance();
        // A null params becomes PrivacyEventBuilder.create(), which means network type "unknown"
        // with sampling not ignored.
        PrivacyCore.logNetworkResponse(eventName,
                spaceId,
                CheckUtils.Checks.firstNonNull(params, PrivacyEventBuilder.create()));
    }


    /**
     * Holds the SnoopyTracker.NonNullConfig that is built in the constructor; every key other than
     * application, key and space id is fixed here.
     */
    public static final class SnoopyConfigBuilder {
        PrivacyCacheBase cache;

        public boolean enabled;

        public final SnoopyTracker.NonNullConfig config;

        public SnoopyConfigBuilder(
                final Application application,
                final String flurryKey,
                final long spaceId,
                final byte unused) {
            // The byte argument is never read, so construction is the same as the private
            // three-argument form.
            this(application, flurryKey, spaceId);
        }

        private SnoopyConfigBuilder(
                final Application application,
                final String flurryKey,
                final long spaceId) {

            this.config = new SnoopyTracker.NonNullConfig();
            this.config.put(SnoopyTracker.ConfigKeys.keyApplication, application);
            this.config.put(SnoopyTracker.ConfigKeys.keyFlurryKey, flurryKey);
            // Only negative ids throw; 0 is accepted.
            if (spaceId < 0L) {
                throw new IllegalArgumentException("SpaceId should be a non-zero positive number!");
            }
            this.config.put(SnoopyTracker.ConfigKeys.keySpaceId, Long.valueOf(spaceId));
            // Fixed for every instance: production environment and flavor, logging at its none
            // level, and every boolean option set to false.
            this.config.put(SnoopyTracker.ConfigKeys.keyEnvironment, SnoopyTracker.Environment.PRODUCTION);
            this.config.put(SnoopyTracker.ConfigKeys.keyFlavor, SnoopyTracker.Flavor.PRODUCTION);
            this.config.put(SnoopyTracker.ConfigKeys.keyLocation, Boolean.FALSE);
            this.config.put(SnoopyTracker.ConfigKeys.keyOptOutTargeting, Boolean.FALSE);
            this.config.put(SnoopyTracker.ConfigKeys.keyLogLevel, SnoopyTracker.LogLevel.YSNLogLevelNone);
            this.config.put(SnoopyTracker.ConfigKeys.keyFlurryPulse, Boolean.FALSE);
            this.config.put(SnoopyTracker.ConfigKeys.keyDelayFlush, Boolean.FALSE);
            this.config.put(SnoopyTracker.ConfigKeys.keyIncludeBgSessions, Boolean.FALSE);
            this.config.put(SnoopyTracker.ConfigKeys.keyLogLifeCycleEvents, Boolean.FALSE);
        }
    }
}
