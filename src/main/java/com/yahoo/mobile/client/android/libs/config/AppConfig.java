/*
 * Holds fixed int constants in two static nested groups, flags and integer values, which other
 * code reads without creating an instance.
 */
package com.yahoo.mobile.client.android.libs.config;

public final class AppConfig {
    public static final class FlagValues {

        public static final int FILE_LOGGING_ENABLED = 2131034124;
        public static final int abc_action_bar_embed_tabs = 2131034129;
        public static final int ENABLE_CIPHER = 2131034119;
    }

    /**
     * These constants are referenced as AppConfig.IntegerValues.NAME, apart from the flag group.
     */
    public static final class IntegerValues {

        public static final int DEBUG_LEVEL = 2131427328;
        public static final int LOG_FILE_MAX_SIZE = 2131427329;
        public static final int cancel_button_image_alpha = 2131427335;
        public static final int status_bar_notification_info_maxnum = 2131427351;
    }
}
