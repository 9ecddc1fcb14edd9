/*
 * Holds Android string resource IDs as int constants in the nested StringIds class. The upper-case
 * entries hold configuration values such as the build type, SDK name and version, the property
 * short name and the traffic splitter environment and URLs. The lower-case entries are shared
 * display text. Each constant is a plain int, so any lookup through it works only if the ID
 * matches an entry in the packaged resources.
 */
package com.yahoo.android.yconfig;

public final class ResIds {

    /**
     * Display strings cover cancel, loading, edit, date and time formats and duration units. Each
     * unit has a paired _1 and _n entry, and the pairs sit on consecutive IDs.
     */
    public static final class StringIds {
        public static final int BUILD_TYPE = 2131886095;
        /**
         * Read first by Environment.getUrl; leaving this string empty makes the per-environment
         * URL apply.
         */
        public static final int CUSTOMIZE_ENDPOINT_URL = 2131886096;
        public static final int PROPERTY_SHORTNAME = 2131886109;
        /**
         * Selects which traffic splitter environment applies; the three URL strings below are the
         * choices bound by Environment.
         */
        public static final int TRAFFIC_SPLITTER_ENV = 2131886113;
        /**
         * The three URL identifiers are bound to PRODUCTION, STAGING and DEV in Environment.
         */
        public static final int TRAFFIC_SPLITTER_URL_DEV = 2131886114;
        public static final int TRAFFIC_SPLITTER_URL_PRODUCTION = 2131886115;
        public static final int TRAFFIC_SPLITTER_URL_STAGING = 2131886116;
        public static final int YCONFIG_SDK_NAME = 2131886120;
        public static final int YCONFIG_SDK_VERSION = 2131886121;
        public static final int cancel = 2131886266;
        public static final int loading = 2131886351;
        public static final int yapps_cancel = 2131886975;
        /**
         * The four date-time format entries come in plain and _24 variants for long and short
         * forms.
         */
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
        /**
         * This closing _n entry pairs with yapps_year_1 like the other unit pairs above.
         */
        public static final int yapps_year_n = 2131886999;
    }
}
