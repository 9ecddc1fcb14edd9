/*
 * Holds the settings a push service is built from: service type, log level, log saving, analytics
 * and an optional GCM sender ID. Nested types give the numeric service-type constants, log levels
 * with numeric thresholds, and channels that print as lowercase names.
 */
package com.yahoo.platform.mobile.crt.service.push;

public final class PushConfig {
    public int serviceType;
    public LogLevel logLevel;
    public boolean saveLog;
    public boolean analyticsEnabled;
    public final String senderId;


    /**
     * Leaves senderId null; PushServiceProvider uses this form for TCP and ADM configs.
     */
    public PushConfig(int serviceType, LogLevel logLevel, boolean saveLog, boolean analyticsEnabled) {
        this(serviceType, null, logLevel, saveLog, analyticsEnabled);
    }

    public PushConfig(int serviceType, String gcmSenderId,LogLevel logLevel, boolean saveLog, boolean analyticsEnabled){
        this.serviceType = serviceType;
        this.logLevel = logLevel;
        this.saveLog = saveLog;
        this.analyticsEnabled = analyticsEnabled;
        senderId = gcmSenderId;
    }

    public enum LogLevel {
        ALL(1), VERBOSE(2),
        DEBUG(3), INFO(4),
        WARN(5), ERROR(6),
        /**
         * VERBOSE through ASSERT match the android.util.Log priorities 2 to 7; NONE is far above
         * all of them, so checks such as Logger.level <= Log.DEBUG never pass.
         */
        ASSERT(7), NONE(65535);

        LogLevel(int level) {
            this.level = level;
        }

        int level;
    }

    public static final class ServiceType {

        @Deprecated
        public static final int TCP_DEFAULT = 1;
        // Default TCP service.

        public static final int TCP_STAGE = 2;
        // TCP stage service

        public static final int TCP_PROD = 3;
        // TCP prod service

        @Deprecated
        public static final int GCM_LEGACY = 4;
        // Legacy GCM service.

        public static final int GCM_STAGE = 5;
        // GCM stage service

        public static final int GCM_PROD = 6;
        // GCM prod service

        public static final int ADM = 7;
        // ADM service

        private static final int[] VALUES = { TCP_DEFAULT, TCP_STAGE, TCP_PROD, GCM_LEGACY, GCM_STAGE, GCM_PROD, ADM };

        /**
         * Returns a clone, so callers cannot change the shared VALUES array.
         */
        public static int[] copyValues() {
            return VALUES.clone();
        }

        protected ServiceType() {
        }
    }

    public enum MessagingChannel {
        TCP, GCM, ADM, ANY;

        @Override
        public final String toString() {
            String name = name();
            // For example, GCM prints as "gcm".
            return name.toLowerCase();
        }
    }

}
