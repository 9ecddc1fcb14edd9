/*
 * Groups integer identifiers as named constants for other code to look up. All but one are literal
 * compile-time constants; ANALYTICS_ENDPOINT_URL is assigned during class initialization instead.
 */
package com.yahoo.resources;

/**
 * Resource ids.
 */
public final class ResourceIds {
    /**
     * String resource ids
     */
    public static final class StringResources {
        /**
         * A blank static final assigned in the static block is not a constant expression. The
         * compiler therefore does not copy its value into other classes, and it cannot serve as a
         * switch case label. Reading it triggers initialization of StringResources.
         */
        public static final int ANALYTICS_ENDPOINT_URL;

        /**
         * Literal static finals are constant expressions, so the compiler copies their values into
         * every class that reads them. Changing a number here only takes effect in those classes
         * after they are recompiled.
         */
        public static final int common_google_play_services_enable_button = 2131886268;
        public static final int common_google_play_services_enable_text = 2131886269;
        public static final int common_google_play_services_enable_title = 2131886270;
        public static final int common_open_on_phone = 2131886282;
        public static final int common_signin_button_text = 2131886283;
        public static final int common_signin_button_text_long = 2131886284;
        public static final int abc_action_menu_overflow_description = 2131886124;
        public static final int common_google_play_services_unknown_issue = 2131886275;
        public static final int abc_activitychooserview_choose_application = 2131886127;
        public static final int abc_activity_chooser_view_see_all = 2131886126;
        public static final int abc_shareactionprovider_share_with = 2131886148;
        public static final int abc_capital_on = 2131886129;
        public static final int abc_capital_off = 2131886128;
        public static final int abc_search_hint = 2131886142;
        public static final int abc_action_mode_done = 2131886125;
        public static final int abc_action_bar_home_description = 2131886122;
        public static final int abc_action_bar_up_description = 2131886123;
        public static final int abc_searchview_description_query = 2131886144;
        public static final int abc_searchview_description_search = 2131886145;
        public static final int abc_shareactionprovider_share_with_application = 2131886149;
        public static final int abc_searchview_description_clear = 2131886143;
        public static final int abc_toolbar_collapse_description = 2131886150;
        public static final int common_google_play_services_wear_update_text = 2131886281;
        public static final int abc_searchview_description_voice = 2131886147;
        public static final int common_google_play_services_install_button = 2131886271;
        public static final int common_google_play_services_update_button = 2131886277;
        public static final int abc_searchview_description_submit = 2131886146;
        public static final int common_google_play_services_install_title = 2131886273;
        public static final int common_google_play_services_update_text = 2131886278;
        public static final int common_google_play_services_updating_text = 2131886280;
        public static final int common_google_play_services_update_title = 2131886279;
        public static final int common_google_play_services_notification_ticker = 2131886274;
        public static final int common_google_play_services_unsupported_text = 2131886276;
        public static final int status_bar_notification_info_overflow = 2131886953;
        public static final int app_name = 2131886261;
        public static final int privacy_dashboard = 2131886938;
        public static final int privacy_dashboard_namespace = 2131886939;

        static {
            // A blank static final must be assigned exactly once during class initialization.
            // Removing this assignment, or adding a second one, stops the class from compiling.
            ANALYTICS_ENDPOINT_URL = 2131886091;
        }
    }
}
