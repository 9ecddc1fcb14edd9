package com.yahoo.telemetry;

/**
 * Logging surface for app events, page views, timed events and telemetry.
 */
public interface Yi13nService {

    enum LifecycleEventType {
        APP_START, APP_STOP, APP_BACKGROUND, APP_FOREGROUND, APP_ACTIVE, APP_INACTIVE;

        /**
         * These lower-case short forms are the names written out, not the enum constant names.
         */
        @Override
        public final String toString() {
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
                // Unreachable while every constant has a case; a newly added constant without a
                // case would map to "".
                default:
                    return "";
            }
        }
    }

    enum Environment {
        DEBUG, PROD, STAGING, MANUAL;

        @Override
        public final String toString() {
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

    /**
     * Each type carries a fixed numeric code that is what gets serialized; keep codes stable when
     * adding types.
     */
    enum TelemetryEventType {

        TelemetryEventTypeTimeable(1),
        TelemetryEventTypeNetworkComm(2),
        TelemetryEventTypeParse(3),
        TelemetryEventTypeViewRender(4),
        TelemetryEventTypeImageDownload(5);

        protected final int typeCode;

        TelemetryEventType(int paramInt) {
            this.typeCode = paramInt;
        }

        public final int getCode() {
            return this.typeCode;
        }
    }

    interface VoidCallback {
        void run();
    }

    /**
     * The callback runs once the service is ready.
     */
    void onStart(VoidCallback paramVoidCallback);

    void logLifecycle(LifecycleEventType paramEventType, EventParams paramEventParams);

    void flush();

    int getFirstVisitTimestamp();

    void logEvent(String paramString, EventParams paramEventParams);

    void logEventWithData(String paramString1, EventParams paramEventParams, String paramString2);

    void logPageEvent(String paramString, EventParams paramEventParams);

    void logTelemetryEvent(TelemetryEventType paramTelemetryEventType, String paramString);

    void logTimed(long paramLong, String paramString, EventParams paramEventParams);

    void logTimedByName(String paramString, long paramLong, EventParams paramEventParams);

    void logTimedByNameWithBeacons(String paramString, long paramLong, EventParams paramEventParams, EventList paramEventList);

    void logTimedWithBeacons(long paramLong, String paramString, EventParams paramEventParams, EventList paramEventList);

    void setAttribute(String paramString, Integer paramInteger);

    void setLocation(String paramString);

    void setLogLevel(int paramInt);

    void setOrigin(String paramString);

    void setPageParam(String paramString1, String paramString2);

    void setSite(String paramString);

    void setStringAttribute(String paramString1, String paramString2);
}
