/*
 * Copies Android resource ids from the generated R class into public int constants, grouped by
 * resource kind in nested classes, so other code can name them through one public class. Each
 * field just takes its value from R when its nested class is initialised and holds no logic.
 */
package com.yahoo.platform.mobile.crt.service.push;

public final class PushResourceIds {

    /**
     * Id of the raw resource named cert.
     */
    public static final class RawResourceIds {
        // raw
        public static final int cert = R.raw.cert;
    }

    /**
     * String resource ids; each constant carries the id of the R string of matching name.
     */
    public static final class StringResourceIds {
        // build type
        public static final int BUILD_TYPE = R.string.build_type;
        //GCM sender ID of application
        public static final int GCM_SENDER_ID = R.string.gcm_defaultSenderId;
        //Messaging SDK default loglevel
        public static final int MESSAGING_SDK_LOG_LEVEL = R.string.messaging_sdk_log_level;
        //One Push SDK environment
        public static final int ONE_PUSH_ENVIRONMENT = R.string.one_push_environment;

        /**
         * The remaining constants each copy the string id of the same name, including the Google
         * Play services texts.
         */
        public static final int cancel = R.string.cancel;
        public static final int common_google_play_services_enable_button = R.string.common_google_play_services_enable_button;
        public static final int common_google_play_services_enable_text = R.string.common_google_play_services_enable_text;
        public static final int common_google_play_services_enable_title = R.string.common_google_play_services_enable_title;
        public static final int common_google_play_services_install_button = R.string.common_google_play_services_install_button;
        public static final int common_google_play_services_install_title = R.string.common_google_play_services_install_title;
        public static final int common_google_play_services_notification_ticker = R.string.common_google_play_services_notification_ticker;
        public static final int common_google_play_services_unknown_issue = R.string.common_google_play_services_unknown_issue;
        public static final int common_google_play_services_unsupported_text = R.string.common_google_play_services_unsupported_text;
        public static final int common_google_play_services_update_button = R.string.common_google_play_services_update_button;
        public static final int common_google_play_services_update_text = R.string.common_google_play_services_update_text;
        public static final int common_google_play_services_update_title = R.string.common_google_play_services_update_title;
        public static final int common_google_play_services_updating_text = R.string.common_google_play_services_updating_text;
        public static final int common_google_play_services_wear_update_text = R.string.common_google_play_services_wear_update_text;
        public static final int common_open_on_phone = R.string.common_open_on_phone;
        public static final int common_signin_button_text = R.string.common_signin_button_text;
        public static final int common_signin_button_text_long = R.string.common_signin_button_text_long;
        public static final int loading = R.string.loading;
        public static final int privacy_dashboard = R.string.privacy_dashboard;
        public static final int privacy_dashboard_namespace = R.string.privacy_dashboard_namespace;
    }

    /**
     * Ids of bool resources only; reading the actual flag values needs a Context's Resources.
     */
    public static final class BoolResourceIds {

        // Enable cipher
        public static final int ENABLE_CIPHER = R.bool.enable_cipher;
        // whether file logging is enabled
        public static final int FILE_LOGGING_ENABLED = R.bool.logger_fileLogging_enabled;

        // whether Messaging SDK analytics are enabled
        public static final int MESSAGING_SDK_ANALYTICS = R.bool.messaging_sdk_analytics;
        //Whether Messaging SDK log is saved
        public static final int SAVE_MESSAGING_SDK_LOG = R.bool.save_messaging_sdk_log;
    };
}
