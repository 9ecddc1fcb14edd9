/*
 * Gathers integer ids for string resources as public static final int fields of the nested
 * StringIds class, so code can name a string resource by field instead of by number. There are no
 * methods, and nothing here reads or checks the values. Most fields get their value at the
 * declaration, but APP_ID and BOOTCAMP_HOST are set in the static initializer of StringIds, which
 * changes how other classes see them. @SuppressWarnings("unused") silences unused-member warnings
 * across the class.
 */
package com.yahoo.mobile.client.resources;

/**
 * Resource ids of this library.
 */
@SuppressWarnings("unused")
public final class ResourceIds {

    /** String resource ids. */
    public static final class StringIds {
        /**
         * APP_ID and BOOTCAMP_HOST are blank finals, so the language requires the static block
         * below to assign each of them exactly once, and they are not constant expressions that
         * javac could copy into other classes.
         */
        public static final int APP_ID;
        public static final int BOOTCAMP_HOST;
        /**
         * BUILD_TYPE and every field after it are constant expressions, so javac copies their
         * values into any class that reads them. Changing a number here reaches those classes only
         * after they are recompiled, unlike APP_ID and BOOTCAMP_HOST.
         */
        public static final int BUILD_TYPE = 2131886095;
        /**
         * Counting APP_ID and BOOTCAMP_HOST, the ids in StringIds rise in the same order as the
         * field names, with the uppercase names first.
         */
        public static final int abc_action_bar_home_description = 2131886122;
        public static final int abc_action_bar_up_description = 2131886123;
        public static final int abc_action_menu_overflow_description = 2131886124;
        public static final int abc_action_mode_done = 2131886125;
        public static final int abc_activity_chooser_view_see_all = 2131886126;
        public static final int abc_activitychooserview_choose_application = 2131886127;
        public static final int abc_search_hint = 2131886142;
        public static final int abc_searchview_description_clear = 2131886143;
        public static final int abc_searchview_description_query = 2131886144;
        public static final int abc_searchview_description_search = 2131886145;
        public static final int abc_searchview_description_submit = 2131886146;
        public static final int abc_searchview_description_voice = 2131886147;
        public static final int abc_shareactionprovider_share_with = 2131886148;
        public static final int abc_shareactionprovider_share_with_application = 2131886149;
        public static final int abc_toolbar_collapse_description = 2131886150;
        public static final int app_name = 2131886261;
        public static final int cancel = 2131886266;
        public static final int common_google_play_services_enable_button = 2131886268;
        public static final int common_google_play_services_enable_text = 2131886269;
        public static final int common_google_play_services_enable_title = 2131886270;
        public static final int common_google_play_services_install_button = 2131886271;
        public static final int common_google_play_services_install_title = 2131886273;
        public static final int common_google_play_services_notification_ticker = 2131886274;
        public static final int common_google_play_services_unknown_issue = 2131886275;
        public static final int common_google_play_services_unsupported_text = 2131886276;
        public static final int common_google_play_services_update_button = 2131886277;
        public static final int common_google_play_services_update_text = 2131886278;
        public static final int common_google_play_services_update_title = 2131886279;
        public static final int common_google_play_services_updating_text = 2131886280;
        public static final int common_google_play_services_wear_update_text = 2131886281;
        public static final int common_open_on_phone = 2131886282;
        public static final int common_signin_button_text = 2131886283;
        public static final int common_signin_button_text_long = 2131886284;
        public static final int loading = 2131886351;
        public static final int mr_system_route_name = 2131886930;
        public static final int mr_user_route_category_name = 2131886931;
        public static final int status_bar_notification_info_overflow = 2131886953;
        /**
         * The yapps_ entries run without gaps from 2131886975 through 2131886999, one id for each
         * of the 25 names.
         */
        public static final int yapps_cancel = 2131886975;
        public static final int yapps_date_format_month_day = 2131886976;
        public static final int yapps_date_format_month_day_year = 2131886977;
        public static final int yapps_date_time_format_long = 2131886978;
        public static final int yapps_date_time_format_long_24 = 2131886979;
        public static final int yapps_date_time_format_short = 2131886980;
        public static final int yapps_date_time_format_short_24 = 2131886981;
        public static final int yapps_day_1 = 2131886982;
        public static final int yapps_day_n = 2131886983;
        public static final int yapps_duration_format_hours = 2131886984;
        public static final int yapps_duration_format_minutes = 2131886985;
        public static final int yapps_duration_format_seconds = 2131886986;
        public static final int yapps_edit = 2131886987;
        public static final int yapps_hr_1 = 2131886988;
        public static final int yapps_hr_n = 2131886989;
        public static final int yapps_loading = 2131886990;
        public static final int yapps_min_1 = 2131886991;
        public static final int yapps_min_n = 2131886992;
        public static final int yapps_month_1 = 2131886993;
        public static final int yapps_month_n = 2131886994;
        public static final int yapps_sec_1 = 2131886995;
        public static final int yapps_sec_n = 2131886996;
        public static final int yapps_short_time_format = 2131886997;
        public static final int yapps_year_1 = 2131886998;
        public static final int yapps_year_n = 2131886999;

        static {
            // Reading either field from another class first runs this initializer, so the value is
            // fetched at run time rather than compiled into the caller.
            APP_ID = 2131886092;
            BOOTCAMP_HOST = 2131886094;
        }
    }
}
