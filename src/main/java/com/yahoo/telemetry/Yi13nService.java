/*
 * Contract for the analytics service: lifecycle, page, timed and telemetry event logging, plus
 * setters for attributes, page parameters, site, origin, location and log level. The nested enums
 * give the text or numeric code for each lifecycle event, environment and telemetry kind.
 */
package com.yahoo.telemetry;

public interface Yi13nService {

    enum LifecycleEventType {
        APP_START, APP_STOP, APP_BACKGROUND, APP_FOREGROUND, APP_ACTIVE, APP_INACTIVE;

        @Override
        public final String toString() {
            // Maps each constant to a short lowercase name, e.g. APP_BACKGROUND gives app_bg and
            // APP_INACTIVE gives app_inact; the default arm returns an empty string.
            switch (this) {
                case APP_START:
                    return "app_start";
                case APP_STOP:
                    return "app_stop";
                case APP_BACKGROUND:
                    return "app_bg";
                case APP_FOREGROUND:
                    return "app_fg";
                case APP_ACTIVE:
                    return "app_act";
                case APP_INACTIVE:
                    return "app_inact";
                default:
                    return "";
            }
        }
    }

    enum Environment {
        DEBUG, PROD, STAGING, MANUAL;

        @Override
        public final String toString() {
            // Lowercase name of each environment, e.g. STAGING gives staging.
            switch (this) {
                case DEBUG:
                    return "debug";
                case PROD:
                    return "prod";
                case STAGING:
                    return "staging";
                case MANUAL:
                    return "manual";
                default:
                    return "";
            }
        }
    }

    enum TelemetryEventType {

        /**
         * Codes run from 1 to 5 in declaration order, and TelemetryEvent writes this code under
         * telemtype.
         */
        TelemetryEventTypeTimeable(1),
        TelemetryEventTypeNetworkComm(2),
        TelemetryEventTypeParse(3),
        TelemetryEventTypeViewRender(4),
        TelemetryEventTypeImageDownload(5);

        protected final int typeCode;

        TelemetryEventType(int typeCode) {
            this.typeCode = typeCode;
        }

        public final int getCode() {
            return this.typeCode;
        }
    }

    /**
     * Argument-less callback type taken by onStart.
     */
    interface VoidCallback {
        void run();
    }

    void onStart(VoidCallback callback);

    void logLifecycle(LifecycleEventType type, EventParams params);

    void flush();

    int getFirstVisitTimestamp();

    void logEvent(String name, EventParams params);

    void logEventWithData(String name, EventParams params, String eventData);

    void logPageEvent(String pageName, EventParams params);

    /**
     * Takes one of the TelemetryEventType constants and a free-form data string, the same pair
     * that TelemetryEvent holds.
     */
    void logTelemetryEvent(TelemetryEventType telemetryEventType, String telemetryEventData);

    void logTimed(long spaceId, String eventName, EventParams params);

    void logTimedByName(String pageName, long spaceId, EventParams params);

    /**
     * The WithBeacons variants take the same arguments as logTimedByName and logTimed plus an
     * EventList of beacons.
     */
    void logTimedByNameWithBeacons(String pageName, long spaceId, EventParams params, EventList beacons);

    void logTimedWithBeacons(long spaceId, String eventName, EventParams params, EventList beacons);

    /**
     * Integer attributes and string attributes have separate setters.
     */
    void setAttribute(String key, Integer value);

    void setLocation(String location);

    void setLogLevel(int logLevel);

    void setOrigin(String origin);

    void setPageParam(String name, String value);

    void setSite(String site);

    void setStringAttribute(String key, String value);
}
