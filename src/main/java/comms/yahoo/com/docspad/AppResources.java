/*
 * Defines named int constants grouped into nested holder classes by kind: arrays, animations,
 * layouts, menus, strings, styles and views. Nothing is computed; other code reads these fields to
 * pick an entry by number. Most fields are initialised in their declaration, so each is a Java
 * constant variable whose value is copied into every class that uses it. A few in each group are
 * blank finals assigned in that group's static block instead. Those are read at run time, and the
 * first such read initialises the holder class. No state is shared between the groups, and no call
 * order is required.
 */
package comms.yahoo.com.docspad;

/**
 * Holds no members of its own besides the nested groups; final blocks subclassing, and since no
 * constructor is declared the language supplies a public no-argument one, so instantiating it is
 * possible but yields an object with nothing to read.
 */
public final class AppResources
{
    /**
     * Array group: two constants set at declaration and one blank final set in the static block
     * below; the three values as written are distinct.
     */
    public static final class ArrayIds {
        /**
         * Constant variable: code that reads this field gets the literal copied in when it is
         * compiled, so changing the value here only reaches callers once they are recompiled too.
         */
        public static final int USERNAMEREG_REQUEST_SCOPES_GOOGLE = 2130903040;
        public static final int YAHOO_ACCOUNT_SIGN_IN_SIGN_UP_PARAMS = 2130903041;
        /**
         * Blank final, not a constant variable: it cannot be a switch case label or an annotation
         * value, and each read is a real field access that first runs the static block of this
         * nested class.
         */
        public static final int docspad_supported_list;

        static {
            // Definite-assignment rules require exactly one assignment to the blank final before
            // the block ends; the value 2130903054 is 13 above the 2130903041 held by the previous
            // field, and any new array id must avoid it.
            docspad_supported_list = 2130903054;
        }
    }

    /**
     * Animation group: sixteen constants and two blank finals, with values rising down the list.
     */
    public static final class AnimIds {
        public static final int abc_fade_in = 2130771968;
        public static final int abc_fade_out = 2130771969;
        public static final int abc_grow_fade_in_from_bottom = 2130771970;
        public static final int abc_popup_enter = 2130771971;
        public static final int abc_popup_exit = 2130771972;
        public static final int abc_shrink_fade_out_from_bottom = 2130771973;
        public static final int abc_slide_in_bottom = 2130771974;
        public static final int abc_slide_in_top = 2130771975;
        public static final int abc_slide_out_bottom = 2130771976;
        public static final int abc_slide_out_top = 2130771977;
        /**
         * The run breaks here: the previous value is 2130771977 and this one is 2130771980, so
         * 2130771978 and 2130771979 are unused in this group, and offsets from abc_fade_in can't
         * be computed past this point.
         */
        public static final int account_antibot_in = 2130771980;
        public static final int account_antibot_out = 2130771981;
        public static final int account_slide_down = 2130771982;
        public static final int account_slide_up = 2130771983;
        public static final int design_bottom_sheet_slide_in = 2130771984;
        public static final int design_bottom_sheet_slide_out = 2130771985;
        public static final int design_snackbar_in = 2130771986;
        public static final int design_snackbar_out = 2130771987;
        /**
         * Both docspad animation fields are blank finals; any code that switches on an animation
         * id can use the constants above as case labels but not these two.
         */
        public static final int docspad_slide_in_top_menu;
        public static final int docspad_slide_out_top_menu;

        static {
            // 2130771988 and 2130771989 follow straight on from design_snackbar_out at 2130771987,
            // so the group's values form one unbroken run from 2130771980 to 2130771989.
            docspad_slide_in_top_menu = 2130771988;
            docspad_slide_out_top_menu = 2130771989;
        }
    }

    /**
     * Layout group: one blank final among many constants; the values rise down the list but with
     * several unused ranges between families of names.
     */
    public static final class LayoutIds {
        public static final int abc_action_bar_title_item = 2131558400;
        public static final int abc_action_bar_up_container = 2131558401;
        public static final int abc_action_menu_item_layout = 2131558402;
        public static final int abc_action_menu_layout = 2131558403;
        public static final int abc_action_mode_bar = 2131558404;
        public static final int abc_action_mode_close_item_material = 2131558405;
        public static final int abc_activity_chooser_view = 2131558406;
        public static final int abc_activity_chooser_view_list_item = 2131558407;
        public static final int abc_alert_dialog_button_bar_material = 2131558408;
        public static final int abc_alert_dialog_material = 2131558409;
        public static final int abc_alert_dialog_title_material = 2131558410;
        public static final int abc_dialog_title_material = 2131558411;
        public static final int abc_expanded_menu_layout = 2131558412;
        public static final int abc_list_menu_item_checkbox = 2131558413;
        public static final int abc_list_menu_item_icon = 2131558414;
        public static final int abc_list_menu_item_layout = 2131558415;
        public static final int abc_list_menu_item_radio = 2131558416;
        public static final int abc_popup_menu_header_item_layout = 2131558417;
        public static final int abc_popup_menu_item_layout = 2131558418;
        public static final int abc_screen_content_include = 2131558419;
        public static final int abc_screen_simple = 2131558420;
        public static final int abc_screen_simple_overlay_action_mode = 2131558421;
        public static final int abc_screen_toolbar = 2131558422;
        public static final int abc_search_dropdown_item_icons_2line = 2131558423;
        public static final int abc_search_view = 2131558424;
        public static final int abc_select_dialog_material = 2131558425;
        /**
         * Skips 2131558426: the previous field holds 2131558425, so this family starts one value
         * later than a contiguous run would put it.
         */
        public static final int account_activity_manage_accounts = 2131558427;
        public static final int account_custom_dialog_one_button = 2131558428;
        public static final int account_custom_dialog_one_button_with_icon = 2131558429;
        public static final int account_custom_dialog_two_button = 2131558430;
        public static final int account_custom_dialog_two_vertical_button = 2131558431;
        public static final int account_dlg_message_view = 2131558432;
        public static final int account_dlg_title_view = 2131558433;
        public static final int account_progress_dialog = 2131558434;
        public static final int account_service = 2131558435;
        public static final int account_service_item = 2131558436;
        public static final int account_sso_user_card = 2131558437;
        public static final int account_sso_user_card_content = 2131558438;
        public static final int account_sso_view = 2131558439;
        public static final int account_user_avatar_editor_chooser_item = 2131558440;
        public static final int account_viewholder_active = 2131558441;
        public static final int account_viewholder_inactive = 2131558442;
        public static final int account_viewholder_insetview_action_item = 2131558443;
        public static final int account_viewholder_signin = 2131558444;
        public static final int account_webview = 2131558445;
        public static final int account_webview_partial_screen = 2131558446;
        public static final int activity_account_inset_view = 2131558447;
        /**
         * Jumps from 2131558447 on the line above to 2131558452, leaving four values unused
         * between the two families.
         */
        public static final int design_bottom_navigation_item = 2131558452;
        public static final int design_bottom_sheet_dialog = 2131558453;
        public static final int design_layout_snackbar = 2131558454;
        public static final int design_layout_snackbar_include = 2131558455;
        public static final int design_layout_tab_icon = 2131558456;
        public static final int design_layout_tab_text = 2131558457;
        public static final int design_menu_item_action_area = 2131558458;
        public static final int design_navigation_item = 2131558459;
        public static final int design_navigation_item_header = 2131558460;
        public static final int design_navigation_item_separator = 2131558461;
        public static final int design_navigation_item_subheader = 2131558462;
        public static final int design_navigation_menu = 2131558463;
        public static final int design_navigation_menu_item = 2131558464;
        public static final int design_text_input_password_icon = 2131558465;
        /**
         * Blank final assigned at the end of the class; reading it triggers the static block of
         * LayoutIds, unlike every other field in this group.
         */
        public static final int docspad_activity;
        /**
         * Starts at 2131558469, three above the 2131558466 given to docspad_activity, so
         * 2131558467 and 2131558468 are unused here.
         */
        public static final int fuji_generic_item_picker_dialog = 2131558469;
        public static final int fuji_super_toast = 2131558470;
        public static final int fuji_super_toast_container = 2131558471;
        /**
         * Jumps from 2131558471 to 2131558482, then manage_accounts_avatar_fragment continues at
         * 2131558484 after one more unused value.
         */
        public static final int input_method_extract_view = 2131558482;
        public static final int manage_accounts_avatar_fragment = 2131558484;
        public static final int manage_accounts_list_item_account = 2131558485;
        public static final int manage_accounts_list_item_add_account = 2131558486;
        public static final int manage_accounts_list_item_header = 2131558487;
        /**
         * The largest gap in this group: manage_accounts_list_item_header is 2131558487 and this
         * is 2131558720, 233 higher; the notification fields after it run contiguously up to
         * 2131558734.
         */
        public static final int notification_action = 2131558720;
        public static final int notification_action_tombstone = 2131558721;
        public static final int notification_media_action = 2131558722;
        public static final int notification_media_cancel_action = 2131558723;
        public static final int notification_template_big_media = 2131558724;
        public static final int notification_template_big_media_custom = 2131558725;
        public static final int notification_template_big_media_narrow = 2131558726;
        public static final int notification_template_big_media_narrow_custom = 2131558727;
        public static final int notification_template_custom_big = 2131558728;
        public static final int notification_template_icon_group = 2131558729;
        public static final int notification_template_lines_media = 2131558730;
        public static final int notification_template_media = 2131558731;
        public static final int notification_template_media_custom = 2131558732;
        public static final int notification_template_part_chronometer = 2131558733;
        public static final int notification_template_part_time = 2131558734;
        public static final int optin = 2131558735;
        public static final int row_experiment = 2131558736;
        public static final int select_dialog_item_material = 2131558737;
        public static final int select_dialog_multichoice_material = 2131558738;
        public static final int select_dialog_singlechoice_material = 2131558739;
        public static final int share_activity_header = 2131558740;
        public static final int share_activity_header_rightnav_only = 2131558741;
        public static final int support_simple_spinner_dropdown_item = 2131558742;
        public static final int template_swipe_button_bottom = 2131558743;
        public static final int template_swipe_button_left = 2131558744;
        public static final int template_swipe_button_right = 2131558745;
        public static final int test_account_inset_view = 2131558746;
        public static final int yahoo_account_account_info_activity = 2131558749;
        public static final int yahoo_account_account_info_group = 2131558750;
        public static final int yahoo_account_account_info_item = 2131558751;
        public static final int yahoo_account_account_info_linked_account_item = 2131558752;
        public static final int yahoo_account_account_info_linked_accounts_header = 2131558753;
        public static final int yahoo_account_account_info_remove_account = 2131558754;
        public static final int yahoo_account_base_security = 2131558755;
        public static final int yahoo_account_inset_view = 2131558756;
        public static final int yahoo_account_manage_accounts_onboarding_layout = 2131558757;
        public static final int yahoo_account_remove_account_onboarding_layout = 2131558758;
        public static final int yahoo_account_security_protection = 2131558759;
        public static final int yahoo_account_security_protection_settings = 2131558760;
        public static final int yahoo_account_toggle_account_onboarding_layout = 2131558761;
        public static final int yahoo_account_tooltip_layout = 2131558762;

        static {
            // 2131558466 lies directly after design_text_input_password_icon at 2131558465, which
            // keeps the values ordered the same way the names are listed.
            docspad_activity = 2131558466;
        }
    }

    /**
     * Menu group with exactly two ids: one blank final and one constant.
     */
    public static final class MenuIds {
        /**
         * Declared before manage_accounts_menu but assigned in the static block, and its value
         * 2131623936 is one below that constant's 2131623937.
         */
        public static final int docspad_preview;
        public static final int manage_accounts_menu = 2131623937;

        static {
            // Single assignment that completes initialisation of the blank final above; this block
            // runs once, on the first read of docspad_preview.
            docspad_preview = 2131623936;
        }
    }

    /**
     * String group: the largest run of plain constants plus two blank finals; upper-case names
     * come first with the lowest values, then lower-case names follow.
     */
    public static final class StringIds {
        public static final int ACCOUNT_3PA_URL_1 = 2131886080;
        public static final int ACCOUNT_FACEBOOK_SIGNIN_CORE_URL = 2131886081;
        public static final int ACCOUNT_GOOGLE_SIGNIN_CORE_URL = 2131886082;
        public static final int ACCOUNT_RECOVERY_CORE_URL = 2131886083;
        /**
         * Values from here rise by one per line until APP_ID_LOGIN, which skips two values from
         * 2131886090 to 2131886093.
         */
        public static final int ACCOUNT_SDK_NAME = 2131886084;
        public static final int ACCOUNT_SECOND_LC_CORE_LINK = 2131886085;
        public static final int ACCOUNT_SIGNIN_PARTNER = 2131886086;
        public static final int ACCOUNT_SIGNUP_CORE_URL = 2131886087;
        public static final int ACCOUNT_TYPE_FOR_AUTHENTICATOR = 2131886088;
        public static final int ACCOUNT_WEBLOGIN_URL = 2131886089;
        public static final int AMONG_YAHOO_APP_PERMISSION = 2131886090;
        public static final int APP_ID_LOGIN = 2131886093;
        /**
         * BUILD_TYPE is 2131886095 and the next constant, FALLBACK_ENVIRONMENT, is 2131886098; the
         * blank final between them takes 2131886097 in the static block.
         */
        public static final int BUILD_TYPE = 2131886095;
        /**
         * Blank final: it can't be used where a compile-time constant is required, and every read
         * goes through StringIds so its static block has run first.
         */
        public static final int DOCSPAD_SERVER_HOST;
        public static final int FALLBACK_ENVIRONMENT = 2131886098;
        public static final int GCM_SENDER_ID = 2131886099;
        public static final int GOOGLE_OAUTH_CLIENT_ID = 2131886100;
        public static final int KEY_DEBUG_BUCKET_OVERRIDE = 2131886102;
        public static final int LOGIN_ENVIRONMENT = 2131886103;
        public static final int MESSAGING_SDK_LOG_LEVEL = 2131886104;
        public static final int ONE_PUSH_ENVIRONMENT = 2131886105;
        public static final int PROFILE_URL = 2131886107;
        public static final int PROGRESSIVE_REGISTRATION_URL = 2131886108;
        public static final int PROPERTY_SHORTNAME = 2131886109;
        public static final int REGISTRATION_DESKTOP_URL = 2131886110;
        public static final int SIGNUP_URL = 2131886112;
        public static final int TRAFFIC_SPLITTER_ENV = 2131886113;
        public static final int TRAFFIC_SPLITTER_URL_DEV = 2131886114;
        public static final int TRAFFIC_SPLITTER_URL_PRODUCTION = 2131886115;
        public static final int TRAFFIC_SPLITTER_URL_STAGING = 2131886116;
        public static final int YAHOO_ACCOUNT_PREFERENCES_KEY_APP_ID_LOGIN = 2131886117;
        public static final int YAHOO_ACCOUNT_PREFERENCES_KEY_LOGIN_ENVIRONMENT = 2131886118;
        public static final int YAHOO_ACCOUNT_SIGN_IN_SIGN_UP_PARAMS_DEBUG = 2131886119;
        public static final int YCONFIG_SDK_NAME = 2131886120;
        public static final int YCONFIG_SDK_VERSION = 2131886121;
        public static final int abc_action_bar_home_description = 2131886122;
        public static final int abc_action_bar_up_description = 2131886123;
        public static final int abc_action_menu_overflow_description = 2131886124;
        public static final int abc_action_mode_done = 2131886125;
        public static final int abc_activity_chooser_view_see_all = 2131886126;
        public static final int abc_activitychooserview_choose_application = 2131886127;
        public static final int abc_capital_off = 2131886128;
        public static final int abc_capital_on = 2131886129;
        public static final int abc_font_family_body_1_material = 2131886130;
        public static final int abc_font_family_body_2_material = 2131886131;
        public static final int abc_font_family_button_material = 2131886132;
        public static final int abc_font_family_caption_material = 2131886133;
        public static final int abc_font_family_display_1_material = 2131886134;
        public static final int abc_font_family_display_2_material = 2131886135;
        public static final int abc_font_family_display_3_material = 2131886136;
        public static final int abc_font_family_display_4_material = 2131886137;
        public static final int abc_font_family_headline_material = 2131886138;
        public static final int abc_font_family_menu_material = 2131886139;
        public static final int abc_font_family_subhead_material = 2131886140;
        public static final int abc_font_family_title_material = 2131886141;
        public static final int abc_search_hint = 2131886142;
        public static final int abc_searchview_description_clear = 2131886143;
        public static final int abc_searchview_description_query = 2131886144;
        public static final int abc_searchview_description_search = 2131886145;
        public static final int abc_searchview_description_submit = 2131886146;
        public static final int abc_searchview_description_voice = 2131886147;
        public static final int abc_shareactionprovider_share_with = 2131886148;
        public static final int abc_shareactionprovider_share_with_application = 2131886149;
        public static final int abc_toolbar_collapse_description = 2131886150;
        public static final int account_accessibility_account_info_button_in_manage_account = 2131886151;
        public static final int account_accessibility_account_remove_manage_account = 2131886152;
        public static final int account_accessibility_account_switch_in_manage_account = 2131886153;
        public static final int account_accessibility_button = 2131886154;
        public static final int account_accessibility_close_button = 2131886155;
        public static final int account_accessibility_heading = 2131886156;
        public static final int account_accessibility_user_id = 2131886157;
        public static final int account_accessibility_user_name = 2131886158;
        public static final int account_android_settings = 2131886159;
        public static final int account_att_yahoo_logo_text = 2131886160;
        public static final int account_authenticator_label = 2131886161;
        public static final int account_back_to_sign_in_warning = 2131886162;
        public static final int account_change_user_avatar_error = 2131886163;
        public static final int account_check_connection = 2131886164;
        public static final int account_content_desc_active = 2131886165;
        public static final int account_content_desc_avatar_unfocused = 2131886166;
        public static final int account_content_desc_logged_in = 2131886167;
        public static final int account_content_desc_logged_out = 2131886168;
        public static final int account_disable_message = 2131886169;
        public static final int account_disabled = 2131886170;
        public static final int account_dropdown_menu_icon_collapsed = 2131886171;
        public static final int account_dropdown_menu_icon_expanded = 2131886172;
        public static final int account_enabled = 2131886173;
        public static final int account_error_check_date_time = 2131886174;
        public static final int account_generic_error = 2131886175;
        public static final int account_go_to_browser = 2131886176;
        public static final int account_id_label = 2131886177;
        public static final int account_img_avatar = 2131886178;
        public static final int account_img_unlink_content_desc = 2131886179;
        public static final int account_info_forbidden = 2131886180;
        public static final int account_info_label = 2131886181;
        public static final int account_info_remove_account_button_text = 2131886182;
        public static final int account_key_label = 2131886183;
        public static final int account_legal_privacy = 2131886184;
        public static final int account_linked_accounts_generic_error_toast_message = 2131886185;
        public static final int account_linked_accounts_mailbox_header = 2131886186;
        public static final int account_linked_accounts_network_unavailable_toast_message = 2131886187;
        public static final int account_linked_accounts_unlink = 2131886188;
        public static final int account_linked_accounts_unlink_error_toast_message = 2131886189;
        public static final int account_linked_accounts_unlink_mailbox_confirmation_dialog_message = 2131886190;
        public static final int account_linked_accounts_unlink_mailbox_confirmation_dialog_title = 2131886191;
        public static final int account_logging_into_yahoo = 2131886192;
        public static final int account_logging_into_yahoo_as = 2131886193;
        public static final int account_login_acct_antibot_state_error = 2131886194;
        public static final int account_login_acct_antibot_state_max_retries_error = 2131886195;
        public static final int account_login_acct_locked_state_error = 2131886196;
        public static final int account_login_activity_title = 2131886197;
        public static final int account_login_airplane_mode = 2131886198;
        public static final int account_login_airplane_title = 2131886199;
        public static final int account_login_cancelled = 2131886200;
        public static final int account_login_default_error = 2131886201;
        public static final int account_login_general_error = 2131886202;
        public static final int account_login_invalid_challenge_error = 2131886203;
        public static final int account_login_invalid_uid_or_password_error = 2131886204;
        public static final int account_login_second_challenge_no_attempts = 2131886205;
        public static final int account_login_session_expired = 2131886206;
        public static final int account_login_too_many_failed_attempts = 2131886207;
        public static final int account_login_transport_error = 2131886208;
        public static final int account_login_user_below_13_yrs_error = 2131886209;
        public static final int account_manage_accounts = 2131886210;
        public static final int account_manage_accounts_remove_acct_onboarding_button_text = 2131886211;
        public static final int account_manage_accounts_remove_acct_onboarding_desc = 2131886212;
        public static final int account_manage_accounts_remove_acct_onboarding_title = 2131886213;
        public static final int account_manage_accounts_toggle_acct_onboarding_button_text = 2131886214;
        public static final int account_manage_accounts_toggle_acct_onboarding_desc = 2131886215;
        public static final int account_manage_accounts_toggle_acct_onboarding_title = 2131886216;
        public static final int account_network_authentication_required = 2131886217;
        public static final int account_network_timeout = 2131886218;
        public static final int account_network_unreachable = 2131886219;
        public static final int account_no_internet_connection = 2131886220;
        public static final int account_ok = 2131886221;
        public static final int account_remove_dialog = 2131886222;
        public static final int account_remove_dialog_title = 2131886223;
        public static final int account_remove_label = 2131886224;
        public static final int account_security_authentication_required = 2131886225;
        public static final int account_security_base_security_desc = 2131886226;
        public static final int account_security_base_security_message = 2131886227;
        public static final int account_security_confirm_credentials_subtitle = 2131886228;
        public static final int account_security_confirm_credentials_title = 2131886229;
        public static final int account_security_protection_desc = 2131886230;
        public static final int account_security_protection_title = 2131886231;
        public static final int account_security_settings_dialog_message = 2131886232;
        /**
         * The six timeout values follow the text order of their suffixes, not their durations:
         * 15_minutes 2131886233, 1_hour 2131886234, 1_minute 2131886235, 30_minutes 2131886236,
         * 5_minutes 2131886237 and immediately 2131886238; comparing these ids numerically doesn't
         * rank the durations.
         */
        public static final int account_security_timeout_15_minutes = 2131886233;
        public static final int account_security_timeout_1_hour = 2131886234;
        public static final int account_security_timeout_1_minute = 2131886235;
        public static final int account_security_timeout_30_minutes = 2131886236;
        public static final int account_security_timeout_5_minutes = 2131886237;
        public static final int account_security_timeout_immediately = 2131886238;
        public static final int account_security_toolbar_title = 2131886239;
        public static final int account_server_down = 2131886240;
        public static final int account_session_expired = 2131886241;
        public static final int account_setup_done = 2131886242;
        public static final int account_sign_in = 2131886243;
        public static final int account_sign_out = 2131886244;
        public static final int account_sign_up = 2131886245;
        public static final int account_signed_into = 2131886246;
        public static final int account_sso_add = 2131886247;
        public static final int account_sso_title = 2131886248;
        public static final int account_switch_to = 2131886249;
        public static final int account_token_handoff_error = 2131886250;
        public static final int account_unable_to_add_account = 2131886251;
        public static final int account_unable_to_load = 2131886252;
        public static final int account_unable_to_sign_in = 2131886253;
        public static final int account_unable_to_signout = 2131886254;
        public static final int account_unlink_account_network_unavailable_toast_message = 2131886255;
        public static final int account_user_avatar_editor_open_camera = 2131886256;
        public static final int account_user_avatar_editor_open_gallery = 2131886257;
        public static final int account_username_label = 2131886258;
        public static final int account_yahoo_logo_text = 2131886259;
        public static final int app_name = 2131886261;
        public static final int app_security_protection_desc = 2131886262;
        public static final int app_security_protection_title = 2131886263;
        public static final int appbar_scrolling_view_behavior = 2131886264;
        public static final int bottom_sheet_behavior = 2131886265;
        public static final int cancel = 2131886266;
        public static final int character_counter_pattern = 2131886267;
        public static final int common_google_play_services_enable_button = 2131886268;
        public static final int common_google_play_services_enable_text = 2131886269;
        public static final int common_google_play_services_enable_title = 2131886270;
        public static final int common_google_play_services_install_button = 2131886271;
        public static final int common_google_play_services_install_text = 2131886272;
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
        /**
         * The two docspad action strings hold 2131886286 and 2131886287, and the blank final
         * docspad_locale continues the run at 2131886288.
         */
        public static final int docspad_action_download = 2131886286;
        public static final int docspad_action_share = 2131886287;
        /**
         * Blank final assigned in the static block; as with DOCSPAD_SERVER_HOST, switch statements
         * over string ids can't use it as a case label.
         */
        public static final int docspad_locale;
        /**
         * Jumps from the 2131886288 assigned to docspad_locale to 2131886351, and the next field
         * jumps again to 2131886930, so this group's values are far from contiguous.
         */
        public static final int loading = 2131886351;
        public static final int mr_system_route_name = 2131886930;
        public static final int mr_user_route_category_name = 2131886931;
        public static final int password_toggle_content_description = 2131886933;
        public static final int path_password_eye = 2131886934;
        public static final int path_password_eye_mask_strike_through = 2131886935;
        public static final int path_password_eye_mask_visible = 2131886936;
        public static final int path_password_strike_through = 2131886937;
        /**
         * The s-prefixed fields hold six consecutive values, 2131886941 to 2131886946.
         */
        public static final int s1 = 2131886941;
        public static final int s2 = 2131886942;
        public static final int s3 = 2131886943;
        public static final int s4 = 2131886944;
        public static final int s5 = 2131886945;
        public static final int s6 = 2131886946;
        public static final int search_menu_title = 2131886947;
        public static final int status_bar_notification_info_overflow = 2131886953;
        public static final int walled_garden_check_error = 2131886954;
        public static final int yahoo_account_app_security_desc = 2131886955;
        public static final int yahoo_account_authenticator_security_exception_message = 2131886956;
        public static final int yahoo_account_camera_permission_denied = 2131886957;
        public static final int yahoo_account_camera_unavailable = 2131886958;
        public static final int yahoo_account_contact_permission = 2131886959;
        public static final int yahoo_account_loading = 2131886960;
        public static final int yahoo_account_manage_accounts_edit = 2131886961;
        public static final int yahoo_account_manage_accounts_edit_mode_header = 2131886962;
        public static final int yahoo_account_manage_accounts_edit_tooltip = 2131886963;
        public static final int yahoo_account_manage_accounts_header = 2131886964;
        public static final int yahoo_account_manage_accounts_remove_tooltip = 2131886965;
        public static final int yahoo_account_no = 2131886966;
        public static final int yahoo_account_notification_channel_description = 2131886967;
        public static final int yahoo_account_notification_channel_name = 2131886968;
        public static final int yahoo_account_security_protection_toggles_title = 2131886969;
        public static final int yahoo_account_toggle_off_account_dialog_button = 2131886970;
        public static final int yahoo_account_toggle_off_account_dialog_desc = 2131886971;
        public static final int yahoo_account_toggle_off_account_dialog_title = 2131886972;
        public static final int yahoo_account_webview_namenotfound_error = 2131886973;
        public static final int yahoo_account_yes = 2131886974;
        public static final int yapps_cancel = 2131886975;
        public static final int yapps_date_format_month_day = 2131886976;
        public static final int yapps_date_format_month_day_year = 2131886977;
        public static final int yapps_date_time_format_long = 2131886978;
        public static final int yapps_date_time_format_long_24 = 2131886979;
        public static final int yapps_date_time_format_short = 2131886980;
        public static final int yapps_date_time_format_short_24 = 2131886981;
        /**
         * From here the yapps names come in singular and n-suffixed pairs whose values are
         * adjacent, for example 2131886982 and 2131886983.
         */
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
            // 2131886097 fits the one unused value between BUILD_TYPE and FALLBACK_ENVIRONMENT.
            DOCSPAD_SERVER_HOST = 2131886097;
            // 2131886288 continues straight on from docspad_action_share at 2131886287.
            docspad_locale = 2131886288;
        }
    }

    /**
     * Style group: one blank final among constants; underscores in the names stand in for dots in
     * the dotted style names they mirror.
     */
    public static final class StyleIds {
        public static final int AccountInfoGroupHeader = 2131951616;
        public static final int AccountInfoItemSubTitle = 2131951617;
        public static final int AccountInfoItemTitle = 2131951618;
        public static final int AccountInfoRemoveAccountButton = 2131951619;
        public static final int AccountSnackbarText = 2131951620;
        public static final int AlertDialog_AppCompat = 2131951621;
        public static final int AlertDialog_AppCompat_Light = 2131951622;
        public static final int Animation_AppCompat_Dialog = 2131951623;
        public static final int Animation_AppCompat_DropDownUp = 2131951624;
        public static final int Animation_AppCompat_Tooltip = 2131951625;
        public static final int Animation_Design_BottomSheetDialog = 2131951626;
        /**
         * AppTheme at 2131951628 follows 2131951626 on the line above, so 2131951627 is unused.
         */
        public static final int AppTheme = 2131951628;
        public static final int Base_AlertDialog_AppCompat = 2131951629;
        public static final int Base_AlertDialog_AppCompat_Light = 2131951630;
        public static final int Base_Animation_AppCompat_Dialog = 2131951631;
        public static final int Base_Animation_AppCompat_DropDownUp = 2131951632;
        public static final int Base_Animation_AppCompat_Tooltip = 2131951633;
        /**
         * Listed before Base_DialogWindowTitle_AppCompat yet holds 2131951636, one above that
         * field's 2131951635; here declaration order and value order disagree, so don't rely on
         * the listing to find the next free or next higher id.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 2131951636;
        public static final int Base_DialogWindowTitle_AppCompat = 2131951635;
        public static final int Base_TextAppearance_AppCompat = 2131951637;
        public static final int Base_TextAppearance_AppCompat_Body1 = 2131951638;
        public static final int Base_TextAppearance_AppCompat_Body2 = 2131951639;
        public static final int Base_TextAppearance_AppCompat_Button = 2131951640;
        public static final int Base_TextAppearance_AppCompat_Caption = 2131951641;
        public static final int Base_TextAppearance_AppCompat_Display1 = 2131951642;
        public static final int Base_TextAppearance_AppCompat_Display2 = 2131951643;
        public static final int Base_TextAppearance_AppCompat_Display3 = 2131951644;
        public static final int Base_TextAppearance_AppCompat_Display4 = 2131951645;
        public static final int Base_TextAppearance_AppCompat_Headline = 2131951646;
        public static final int Base_TextAppearance_AppCompat_Inverse = 2131951647;
        public static final int Base_TextAppearance_AppCompat_Large = 2131951648;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131951649;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131951650;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131951651;
        public static final int Base_TextAppearance_AppCompat_Medium = 2131951652;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131951653;
        public static final int Base_TextAppearance_AppCompat_Menu = 2131951654;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 2131951655;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131951656;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131951657;
        public static final int Base_TextAppearance_AppCompat_Small = 2131951658;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131951659;
        public static final int Base_TextAppearance_AppCompat_Subhead = 2131951660;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131951661;
        public static final int Base_TextAppearance_AppCompat_Title = 2131951662;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131951663;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 2131951664;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131951665;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131951666;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131951667;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131951668;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131951669;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131951670;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131951671;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131951672;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131951673;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131951674;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131951675;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131951676;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131951677;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131951678;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131951679;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131951680;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131951681;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131951682;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131951683;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131951684;
        public static final int Base_Theme_AppCompat = 2131951685;
        public static final int Base_Theme_AppCompat_CompactMenu = 2131951686;
        public static final int Base_Theme_AppCompat_Dialog = 2131951687;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 2131951688;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131951689;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131951690;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131951691;
        public static final int Base_Theme_AppCompat_Light = 2131951692;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131951693;
        public static final int Base_Theme_AppCompat_Light_Dialog = 2131951694;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131951695;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131951696;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131951697;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131951698;
        public static final int Base_ThemeOverlay_AppCompat = 2131951699;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131951700;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 2131951701;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131951702;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131951703;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131951704;
        public static final int Base_ThemeOverlay_AppCompat_Light = 2131951705;
        public static final int Base_V14_Widget_Design_AppBarLayout = 2131951706;
        public static final int Base_V21_Theme_AppCompat = 2131951707;
        public static final int Base_V21_Theme_AppCompat_Dialog = 2131951708;
        public static final int Base_V21_Theme_AppCompat_Light = 2131951709;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131951710;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131951711;
        public static final int Base_V21_Widget_Design_AppBarLayout = 2131951712;
        public static final int Base_V22_Theme_AppCompat = 2131951713;
        public static final int Base_V22_Theme_AppCompat_Light = 2131951714;
        public static final int Base_V23_Theme_AppCompat = 2131951715;
        public static final int Base_V23_Theme_AppCompat_Light = 2131951716;
        public static final int Base_V26_Theme_AppCompat = 2131951717;
        public static final int Base_V26_Theme_AppCompat_Light = 2131951718;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 2131951719;
        public static final int Base_V26_Widget_Design_AppBarLayout = 2131951720;
        public static final int Base_V7_Theme_AppCompat = 2131951721;
        public static final int Base_V7_Theme_AppCompat_Dialog = 2131951722;
        public static final int Base_V7_Theme_AppCompat_Light = 2131951723;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131951724;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131951725;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131951726;
        public static final int Base_V7_Widget_AppCompat_EditText = 2131951727;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 2131951728;
        public static final int Base_Widget_AppCompat_ActionBar = 2131951729;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131951730;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131951731;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131951732;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131951733;
        public static final int Base_Widget_AppCompat_ActionButton = 2131951734;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131951735;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131951736;
        public static final int Base_Widget_AppCompat_ActionMode = 2131951737;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 2131951738;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131951739;
        public static final int Base_Widget_AppCompat_Button = 2131951740;
        public static final int Base_Widget_AppCompat_Button_Borderless = 2131951741;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131951742;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131951743;
        public static final int Base_Widget_AppCompat_Button_Colored = 2131951744;
        public static final int Base_Widget_AppCompat_Button_Small = 2131951745;
        public static final int Base_Widget_AppCompat_ButtonBar = 2131951746;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131951747;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131951748;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131951749;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131951750;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131951751;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131951752;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131951753;
        public static final int Base_Widget_AppCompat_EditText = 2131951754;
        public static final int Base_Widget_AppCompat_ImageButton = 2131951755;
        public static final int Base_Widget_AppCompat_Light_ActionBar = 2131951756;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131951757;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131951758;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131951759;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131951760;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131951761;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131951762;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131951763;
        public static final int Base_Widget_AppCompat_ListMenuView = 2131951764;
        public static final int Base_Widget_AppCompat_ListPopupWindow = 2131951765;
        public static final int Base_Widget_AppCompat_ListView = 2131951766;
        public static final int Base_Widget_AppCompat_ListView_DropDown = 2131951767;
        public static final int Base_Widget_AppCompat_ListView_Menu = 2131951768;
        public static final int Base_Widget_AppCompat_PopupMenu = 2131951769;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131951770;
        public static final int Base_Widget_AppCompat_PopupWindow = 2131951771;
        public static final int Base_Widget_AppCompat_ProgressBar = 2131951772;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131951773;
        public static final int Base_Widget_AppCompat_RatingBar = 2131951774;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131951775;
        public static final int Base_Widget_AppCompat_RatingBar_Small = 2131951776;
        public static final int Base_Widget_AppCompat_SearchView = 2131951777;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131951778;
        public static final int Base_Widget_AppCompat_SeekBar = 2131951779;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131951780;
        public static final int Base_Widget_AppCompat_Spinner = 2131951781;
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131951782;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131951783;
        public static final int Base_Widget_AppCompat_Toolbar = 2131951784;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131951785;
        public static final int Base_Widget_Design_AppBarLayout = 2131951786;
        public static final int Base_Widget_Design_TabLayout = 2131951787;
        /**
         * Jumps from Base_Widget_Design_TabLayout at 2131951787 to 2131951791, leaving three
         * values unused before this family.
         */
        public static final int FujiFontStyleBody1 = 2131951791;
        public static final int FujiFontStyleBody2 = 2131951792;
        public static final int FujiFontStyleCaption1 = 2131951793;
        public static final int FujiFontStyleCaption2 = 2131951794;
        public static final int FujiFontStyleCategory = 2131951795;
        public static final int FujiFontStyleDisplay = 2131951796;
        public static final int FujiFontStyleHeadline1 = 2131951797;
        public static final int FujiFontStyleHeadline2 = 2131951798;
        public static final int FujiFontStyleSubheading = 2131951799;
        public static final int FujiFontStyleTab = 2131951800;
        public static final int HavHeaderTitleBaseStyle = 2131951801;
        public static final int NavHeaderLeftTitleImageStyle = 2131951802;
        public static final int NavHeaderTitleHighlightedStyle = 2131951803;
        public static final int NavHeaderTitleImageStyle = 2131951804;
        public static final int NavHeaderTitleStyle = 2131951805;
        public static final int Platform_AppCompat = 2131951806;
        public static final int Platform_AppCompat_Light = 2131951807;
        public static final int Platform_ThemeOverlay_AppCompat = 2131951808;
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131951809;
        public static final int Platform_ThemeOverlay_AppCompat_Light = 2131951810;
        public static final int Platform_V21_AppCompat = 2131951811;
        public static final int Platform_V21_AppCompat_Light = 2131951812;
        public static final int Platform_V25_AppCompat = 2131951813;
        public static final int Platform_V25_AppCompat_Light = 2131951814;
        public static final int Platform_Widget_AppCompat_Spinner = 2131951815;
        public static final int RightNavButtonStyle = 2131951816;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131951817;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131951818;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131951819;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131951820;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131951821;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131951822;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131951823;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131951824;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131951825;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131951826;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131951827;
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131951828;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131951829;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131951830;
        public static final int SecurityTimeoutRadioButton = 2131951831;
        public static final int SuperToast_Button = 2131951832;
        public static final int SuperToast_TextView = 2131951833;
        public static final int TextAppearance_AppCompat = 2131951834;
        public static final int TextAppearance_AppCompat_Body1 = 2131951835;
        public static final int TextAppearance_AppCompat_Body2 = 2131951836;
        public static final int TextAppearance_AppCompat_Button = 2131951837;
        public static final int TextAppearance_AppCompat_Caption = 2131951838;
        public static final int TextAppearance_AppCompat_Display1 = 2131951839;
        public static final int TextAppearance_AppCompat_Display2 = 2131951840;
        public static final int TextAppearance_AppCompat_Display3 = 2131951841;
        public static final int TextAppearance_AppCompat_Display4 = 2131951842;
        public static final int TextAppearance_AppCompat_Headline = 2131951843;
        public static final int TextAppearance_AppCompat_Inverse = 2131951844;
        public static final int TextAppearance_AppCompat_Large = 2131951845;
        public static final int TextAppearance_AppCompat_Large_Inverse = 2131951846;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131951847;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131951848;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131951849;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131951850;
        public static final int TextAppearance_AppCompat_Medium = 2131951851;
        public static final int TextAppearance_AppCompat_Medium_Inverse = 2131951852;
        public static final int TextAppearance_AppCompat_Menu = 2131951853;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131951854;
        public static final int TextAppearance_AppCompat_SearchResult_Title = 2131951855;
        public static final int TextAppearance_AppCompat_Small = 2131951856;
        public static final int TextAppearance_AppCompat_Small_Inverse = 2131951857;
        public static final int TextAppearance_AppCompat_Subhead = 2131951858;
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131951859;
        public static final int TextAppearance_AppCompat_Title = 2131951860;
        public static final int TextAppearance_AppCompat_Title_Inverse = 2131951861;
        public static final int TextAppearance_AppCompat_Tooltip = 2131951862;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131951863;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131951864;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131951865;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131951866;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131951867;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131951868;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131951869;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131951870;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131951871;
        public static final int TextAppearance_AppCompat_Widget_Button = 2131951872;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131951873;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131951874;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131951875;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131951876;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131951877;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131951878;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131951879;
        public static final int TextAppearance_AppCompat_Widget_Switch = 2131951880;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131951881;
        public static final int TextAppearance_Compat_Notification = 2131951882;
        public static final int TextAppearance_Compat_Notification_Info = 2131951883;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131951884;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131951885;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131951886;
        public static final int TextAppearance_Compat_Notification_Media = 2131951887;
        public static final int TextAppearance_Compat_Notification_Time = 2131951888;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131951889;
        public static final int TextAppearance_Compat_Notification_Title = 2131951890;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131951891;
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131951892;
        public static final int TextAppearance_Design_Counter = 2131951893;
        public static final int TextAppearance_Design_Counter_Overflow = 2131951894;
        public static final int TextAppearance_Design_Error = 2131951895;
        public static final int TextAppearance_Design_Hint = 2131951896;
        public static final int TextAppearance_Design_Snackbar_Message = 2131951897;
        public static final int TextAppearance_Design_Tab = 2131951898;
        /**
         * Skips from 2131951898 to 2131951902, three values unused.
         */
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131951902;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131951903;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131951904;
        public static final int Theme_Account = 2131951905;
        public static final int Theme_Account_AppCompatDialog = 2131951906;
        public static final int Theme_Account_Dialog = 2131951907;
        public static final int Theme_Account_Lavender = 2131951908;
        public static final int Theme_Account_Lavender_ATT = 2131951909;
        public static final int Theme_Account_Lavender_Custom = 2131951910;
        /**
         * Skips from Theme_Account_Lavender_Custom at 2131951910 to 2131951913.
         */
        public static final int Theme_AppCompat = 2131951913;
        public static final int Theme_AppCompat_CompactMenu = 2131951914;
        public static final int Theme_AppCompat_DayNight = 2131951915;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131951916;
        public static final int Theme_AppCompat_DayNight_Dialog = 2131951917;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131951918;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131951919;
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131951920;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 2131951921;
        public static final int Theme_AppCompat_Dialog = 2131951922;
        public static final int Theme_AppCompat_Dialog_Alert = 2131951923;
        public static final int Theme_AppCompat_Dialog_MinWidth = 2131951924;
        public static final int Theme_AppCompat_DialogWhenLarge = 2131951925;
        public static final int Theme_AppCompat_Light = 2131951926;
        public static final int Theme_AppCompat_Light_DarkActionBar = 2131951927;
        public static final int Theme_AppCompat_Light_Dialog = 2131951928;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 2131951929;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131951930;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131951931;
        public static final int Theme_AppCompat_Light_NoActionBar = 2131951932;
        public static final int Theme_AppCompat_NoActionBar = 2131951933;
        public static final int Theme_Design = 2131951934;
        public static final int Theme_Design_BottomSheetDialog = 2131951935;
        public static final int Theme_Design_Light = 2131951936;
        public static final int Theme_Design_Light_BottomSheetDialog = 2131951937;
        public static final int Theme_Design_Light_NoActionBar = 2131951938;
        public static final int Theme_Design_NoActionBar = 2131951939;
        public static final int Theme_Fuji = 2131951940;
        public static final int Theme_Fuji_Light_DarkActionBar = 2131951941;
        public static final int Theme_Fuji_Light_NoActionBar = 2131951942;
        public static final int Theme_Fuji_NoActionBar = 2131951943;
        public static final int Theme_IAPTheme = 2131951944;
        public static final int Theme_MediaRouter = 2131951945;
        public static final int Theme_MediaRouter_Light = 2131951946;
        public static final int ThemeOverlay_AppCompat = 2131951949;
        public static final int ThemeOverlay_AppCompat_ActionBar = 2131951950;
        public static final int ThemeOverlay_AppCompat_Dark = 2131951951;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131951952;
        public static final int ThemeOverlay_AppCompat_Dialog = 2131951953;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131951954;
        public static final int ThemeOverlay_AppCompat_Light = 2131951955;
        /**
         * Skips from 2131951955 to 2131951959 before the Widget family.
         */
        public static final int Widget = 2131951959;
        public static final int Widget_AppCompat_ActionBar = 2131951960;
        public static final int Widget_AppCompat_ActionBar_Solid = 2131951961;
        public static final int Widget_AppCompat_ActionBar_TabBar = 2131951962;
        public static final int Widget_AppCompat_ActionBar_TabText = 2131951963;
        public static final int Widget_AppCompat_ActionBar_TabView = 2131951964;
        public static final int Widget_AppCompat_ActionButton = 2131951965;
        public static final int Widget_AppCompat_ActionButton_CloseMode = 2131951966;
        public static final int Widget_AppCompat_ActionButton_Overflow = 2131951967;
        public static final int Widget_AppCompat_ActionMode = 2131951968;
        public static final int Widget_AppCompat_ActivityChooserView = 2131951969;
        public static final int Widget_AppCompat_AutoCompleteTextView = 2131951970;
        public static final int Widget_AppCompat_Button = 2131951971;
        public static final int Widget_AppCompat_Button_Borderless = 2131951972;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 2131951973;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131951974;
        public static final int Widget_AppCompat_Button_Colored = 2131951975;
        public static final int Widget_AppCompat_Button_Small = 2131951976;
        public static final int Widget_AppCompat_ButtonBar = 2131951977;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131951978;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131951979;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131951980;
        public static final int Widget_AppCompat_CompoundButton_Switch = 2131951981;
        public static final int Widget_AppCompat_DrawerArrowToggle = 2131951982;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 2131951983;
        public static final int Widget_AppCompat_EditText = 2131951984;
        public static final int Widget_AppCompat_ImageButton = 2131951985;
        public static final int Widget_AppCompat_Light_ActionBar = 2131951986;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131951987;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131951988;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131951989;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131951990;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131951991;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131951992;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131951993;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131951994;
        public static final int Widget_AppCompat_Light_ActionButton = 2131951995;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131951996;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131951997;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131951998;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 2131951999;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131952000;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131952001;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 2131952002;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 2131952003;
        public static final int Widget_AppCompat_Light_PopupMenu = 2131952004;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131952005;
        public static final int Widget_AppCompat_Light_SearchView = 2131952006;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131952007;
        public static final int Widget_AppCompat_ListMenuView = 2131952008;
        public static final int Widget_AppCompat_ListPopupWindow = 2131952009;
        public static final int Widget_AppCompat_ListView = 2131952010;
        public static final int Widget_AppCompat_ListView_DropDown = 2131952011;
        public static final int Widget_AppCompat_ListView_Menu = 2131952012;
        public static final int Widget_AppCompat_PopupMenu = 2131952013;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 2131952014;
        public static final int Widget_AppCompat_PopupWindow = 2131952015;
        public static final int Widget_AppCompat_ProgressBar = 2131952016;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131952017;
        public static final int Widget_AppCompat_RatingBar = 2131952018;
        public static final int Widget_AppCompat_RatingBar_Indicator = 2131952019;
        public static final int Widget_AppCompat_RatingBar_Small = 2131952020;
        public static final int Widget_AppCompat_SearchView = 2131952021;
        public static final int Widget_AppCompat_SearchView_ActionBar = 2131952022;
        public static final int Widget_AppCompat_SeekBar = 2131952023;
        public static final int Widget_AppCompat_SeekBar_Discrete = 2131952024;
        public static final int Widget_AppCompat_Spinner = 2131952025;
        public static final int Widget_AppCompat_Spinner_DropDown = 2131952026;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131952027;
        public static final int Widget_AppCompat_Spinner_Underlined = 2131952028;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 2131952029;
        public static final int Widget_AppCompat_Toolbar = 2131952030;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131952031;
        public static final int Widget_Compat_NotificationActionContainer = 2131952032;
        public static final int Widget_Compat_NotificationActionText = 2131952033;
        public static final int Widget_Design_AppBarLayout = 2131952034;
        public static final int Widget_Design_BottomNavigationView = 2131952035;
        public static final int Widget_Design_BottomSheet_Modal = 2131952036;
        public static final int Widget_Design_CollapsingToolbar = 2131952037;
        public static final int Widget_Design_CoordinatorLayout = 2131952038;
        public static final int Widget_Design_FloatingActionButton = 2131952039;
        public static final int Widget_Design_NavigationView = 2131952040;
        public static final int Widget_Design_ScrimInsetsFrameLayout = 2131952041;
        public static final int Widget_Design_Snackbar = 2131952042;
        public static final int Widget_Design_TabLayout = 2131952043;
        public static final int Widget_Design_TextInputLayout = 2131952044;
        public static final int Widget_Fuji = 2131952045;
        public static final int Widget_Fuji_Button = 2131952046;
        public static final int Widget_Fuji_Button_ImageOverlay = 2131952047;
        public static final int Widget_Fuji_Button_ImageOverlay_Secondary = 2131952048;
        public static final int Widget_Fuji_Button_Secondary = 2131952049;
        public static final int Widget_MediaRouter_Light_MediaRouteButton = 2131952050;
        public static final int Widget_MediaRouter_MediaRouteButton = 2131952051;
        /**
         * Skips from 2131952051 to 2131952053.
         */
        public static final int YahooAccountInsetViewBackground = 2131952053;
        public static final int YahooAccountInsetViewCheckMarkTint = 2131952054;
        public static final int YahooAccountInsetViewDivider = 2131952055;
        public static final int YahooAccountInsetViewLink = 2131952056;
        public static final int YahooAccountInsetViewPrimary = 2131952057;
        public static final int YahooAccountInsetViewTint = 2131952058;
        public static final int YahooAccountPrimaryButtonStyle = 2131952059;
        public static final int YahooAccountSecondaryButtonStyle = 2131952060;
        public static final int account2lcListInnerContainer = 2131952061;
        public static final int account3PALinkLabel = 2131952062;
        public static final int account3PALookingForLabel = 2131952063;
        public static final int account3paStyle = 2131952064;
        public static final int accountBackground = 2131952065;
        public static final int accountBidiButton = 2131952066;
        public static final int accountBidiEditText = 2131952067;
        public static final int accountBidiLayout = 2131952068;
        public static final int accountBidiText = 2131952069;
        public static final int accountBidiTextStartAlignment = 2131952070;
        public static final int accountButton = 2131952071;
        public static final int accountButtonSlcList = 2131952072;
        public static final int accountErrorText = 2131952073;
        public static final int accountForgotPassword = 2131952074;
        public static final int accountInnerContainer = 2131952075;
        public static final int accountInnerContainerBase = 2131952076;
        public static final int accountLabelText = 2131952077;
        public static final int accountLearnMoreText = 2131952078;
        public static final int accountMiddleContainer = 2131952079;
        public static final int accountSignInButton = 2131952080;
        public static final int accountSignInButtonForSignInView = 2131952081;
        public static final int accountSignInEdit = 2131952082;
        public static final int accountSignUpButton = 2131952083;
        public static final int accountSsoUserCard = 2131952084;
        public static final int accountSsoUserCardActive = 2131952085;
        public static final int accountSsoUserCardBase = 2131952086;
        public static final int accountSsoUserCardBody = 2131952087;
        public static final int accountSsoUserCardTitle = 2131952088;
        /**
         * Blank final: 2131952089 is assigned in the static block, between accountSsoUserCardTitle
         * at 2131952088 and docspad_ToolbarOverlayStyle at 2131952090, so the docspad styles run
         * 2131952089 to 2131952093 without a gap.
         */
        public static final int docspad_PreviewTheme;
        public static final int docspad_ToolbarOverlayStyle = 2131952090;
        public static final int docspad_ToolbarPopupTheme = 2131952091;
        public static final int docspad_ToolbarStyle = 2131952092;
        public static final int docspad_ToolbarTitleStyle = 2131952093;
        /**
         * The last style constant; its value 2131952094 is the highest in this group.
         */
        public static final int fuji_AlertDialogStyle = 2131952094;

        static {
            // Runs once, when StyleIds is first initialised by a read of docspad_PreviewTheme.
            docspad_PreviewTheme = 2131952089;
        }
    }

    /**
     * View group: the largest nested class, with seven blank finals set together in the static
     * block at its end.
     */
    public static final class ViewIds {
        /**
         * Upper-case names come first, and the mixed-case HeaderRoot sits between FUNCTION and
         * META, matching plain character order.
         */
        public static final int ALT = 2131361792;
        public static final int CTRL = 2131361793;
        public static final int FUNCTION = 2131361794;
        public static final int HeaderRoot = 2131361795;
        public static final int META = 2131361796;
        public static final int SHIFT = 2131361797;
        public static final int SYM = 2131361798;
        public static final int accountMiddleContainer = 2131361799;
        public static final int account_alert_message = 2131361800;
        public static final int account_alert_title = 2131361801;
        public static final int account_arrow = 2131361802;
        public static final int account_btn_done = 2131361803;
        public static final int account_change_avatar_indicator = 2131361804;
        public static final int account_change_avatar_spinner = 2131361805;
        public static final int account_check_mark = 2131361806;
        public static final int account_coordinator = 2131361807;
        public static final int account_custom_dialog_button = 2131361808;
        public static final int account_custom_dialog_button_one = 2131361809;
        public static final int account_custom_dialog_button_two = 2131361810;
        public static final int account_custom_dialog_description = 2131361811;
        public static final int account_custom_dialog_icon = 2131361812;
        public static final int account_custom_dialog_message = 2131361813;
        public static final int account_custom_dialog_title = 2131361814;
        public static final int account_default_image = 2131361815;
        public static final int account_display_name = 2131361816;
        public static final int account_edit_accounts = 2131361817;
        public static final int account_email = 2131361818;
        public static final int account_img_avatar = 2131361819;
        public static final int account_info = 2131361820;
        public static final int account_info_avatar_fragment_container = 2131361821;
        public static final int account_info_email = 2131361822;
        public static final int account_info_item_subtitle = 2131361823;
        public static final int account_info_item_title = 2131361824;
        public static final int account_info_items_list = 2131361825;
        public static final int account_info_name = 2131361826;
        public static final int account_manage_accounts_header = 2131361827;
        public static final int account_manage_accounts_list = 2131361828;
        public static final int account_name = 2131361829;
        public static final int account_profile_image = 2131361830;
        public static final int account_protection_switch = 2131361831;
        public static final int account_remove = 2131361832;
        public static final int account_remove_button = 2131361833;
        public static final int account_service_item_checkbox = 2131361834;
        public static final int account_service_item_description = 2131361835;
        public static final int account_service_item_name = 2131361836;
        public static final int account_services_list = 2131361837;
        public static final int account_sign_in = 2131361838;
        public static final int account_sign_in_screen = 2131361839;
        public static final int account_sso_header = 2131361840;
        public static final int account_state_toggle = 2131361841;
        public static final int account_toolbar = 2131361842;
        public static final int action0 = 2131361843;
        /**
         * Blank final; its assigned 2131361844 falls between action0 at 2131361843 and action_bar
         * at 2131361846.
         */
        public static final int actionBarAttachmentName;
        public static final int action_bar = 2131361846;
        public static final int action_bar_activity_content = 2131361847;
        public static final int action_bar_container = 2131361848;
        public static final int action_bar_root = 2131361849;
        public static final int action_bar_spinner = 2131361850;
        public static final int action_bar_subtitle = 2131361851;
        public static final int action_bar_title = 2131361852;
        public static final int action_container = 2131361853;
        public static final int action_context_bar = 2131361854;
        public static final int action_divider = 2131361855;
        /**
         * Skips from 2131361855 to 2131361858, then action_text skips again from 2131361863 to
         * 2131361865.
         */
        public static final int action_image = 2131361858;
        public static final int action_menu_divider = 2131361859;
        public static final int action_menu_presenter = 2131361860;
        public static final int action_mode_bar = 2131361861;
        public static final int action_mode_bar_stub = 2131361862;
        public static final int action_mode_close_button = 2131361863;
        public static final int action_text = 2131361865;
        public static final int actions = 2131361866;
        public static final int activity_chooser_view_content = 2131361867;
        public static final int add = 2131361868;
        public static final int add_account = 2131361869;
        public static final int adjust_height = 2131361875;
        public static final int adjust_width = 2131361876;
        public static final int alertTitle = 2131361877;
        public static final int all = 2131361878;
        public static final int always = 2131361879;
        public static final int app_protection_switch = 2131361882;
        public static final int async = 2131361883;
        public static final int auto = 2131361884;
        public static final int base_security_desc = 2131361888;
        public static final int base_security_title = 2131361889;
        public static final int beginning = 2131361891;
        public static final int black = 2131361893;
        public static final int blocking = 2131361895;
        public static final int blue = 2131361896;
        public static final int bold = 2131361898;
        public static final int bottom = 2131361900;
        public static final int bottom_button_icon = 2131361902;
        public static final int bottom_button_text = 2131361903;
        public static final int bottom_button_wrapper = 2131361904;
        public static final int btn_cancel = 2131361917;
        public static final int btn_ok = 2131361932;
        public static final int button = 2131361947;
        public static final int buttonPanel = 2131361948;
        public static final int cancel_action = 2131361954;
        public static final int center = 2131361961;
        public static final int center_horizontal = 2131361962;
        public static final int center_vertical = 2131361963;
        public static final int checkbox = 2131361966;
        public static final int chronometer = 2131361967;
        public static final int clip_horizontal = 2131361968;
        public static final int clip_vertical = 2131361969;
        public static final int close_action = 2131361971;
        public static final int collapseActionView = 2131361973;
        public static final int container = 2131361981;
        public static final int contentPanel = 2131361983;
        public static final int coordinator = 2131361990;
        /**
         * Blank final; its assigned 2131361995 sits directly below custom at 2131361996.
         */
        public static final int current_page;
        public static final int custom = 2131361996;
        public static final int customPanel = 2131361997;
        public static final int dark = 2131361998;
        public static final int decor_content_parent = 2131362001;
        public static final int defaultStrategy = 2131362002;
        public static final int default_activity_button = 2131362003;
        public static final int design_bottom_sheet = 2131362005;
        public static final int design_menu_item_action_area = 2131362006;
        public static final int design_menu_item_action_area_stub = 2131362007;
        public static final int design_menu_item_text = 2131362008;
        public static final int design_navigation_view = 2131362009;
        public static final int disableHome = 2131362012;
        /**
         * Blank final; its assigned 2131362017 is one below docspad_container_root at 2131362018.
         */
        public static final int docsPadWebView;
        /**
         * The only docspad view id here that is a constant variable; the web view and both menu
         * item ids around it are blank finals and can't be switch case labels.
         */
        public static final int docspad_container_root = 2131362018;
        /**
         * Assigned 2131362019 and 2131362020, so the four docspad view ids form one unbroken run
         * from 2131362017 to 2131362020.
         */
        public static final int docspad_menu_item_download;
        public static final int docspad_menu_item_share;
        public static final int edit_query = 2131362025;
        public static final int end = 2131362031;
        public static final int end_padder = 2131362032;
        public static final int enterAlways = 2131362033;
        public static final int enterAlwaysCollapsed = 2131362034;
        public static final int exitUntilCollapsed = 2131362047;
        public static final int expand_activities_button = 2131362048;
        public static final int expanded_menu = 2131362049;
        public static final int experiment_list = 2131362050;
        public static final int experiment_name = 2131362051;
        public static final int fill = 2131362058;
        public static final int fill_horizontal = 2131362059;
        public static final int fill_vertical = 2131362060;
        public static final int fixed = 2131362061;
        public static final int forever = 2131362065;
        public static final int fuji_progress_bar = 2131362074;
        public static final int ghost_view = 2131362075;
        public static final int headerImage = 2131362088;
        public static final int headerImageLeft = 2131362089;
        public static final int headerSubTitle = 2131362091;
        public static final int headerTitle = 2131362092;
        public static final int home = 2131362098;
        public static final int homeAsUp = 2131362099;
        public static final int icon = 2131362114;
        public static final int icon_group = 2131362115;
        public static final int icon_only = 2131362116;
        public static final int icon_view = 2131362117;
        public static final int ifRoom = 2131362119;
        public static final int image = 2131362120;
        public static final int imageProfile = 2131362121;
        public static final int info = 2131362128;
        public static final int inputExtractAccessories = 2131362129;
        public static final int inputExtractAction = 2131362130;
        public static final int italic = 2131362134;
        public static final int item_touch_helper_previous_elevation = 2131362135;
        public static final int largeLabel = 2131362194;
        public static final int left = 2131362227;
        public static final int leftCancelButton = 2131362228;
        public static final int leftNavButton = 2131362229;
        public static final int left_button = 2131362230;
        public static final int left_button_text = 2131362231;
        public static final int light = 2131362232;
        public static final int line1 = 2131362237;
        public static final int line3 = 2131362239;
        public static final int linked_account_header = 2131362241;
        public static final int listMode = 2131362242;
        public static final int list_item = 2131362243;
        public static final int masked = 2131362256;
        public static final int media_actions = 2131362258;
        public static final int medium = 2131362262;
        public static final int message = 2131362265;
        public static final int middle = 2131362267;
        public static final int mini = 2131362268;
        public static final int multiply = 2131362301;
        public static final int navigation_header_container = 2131362306;
        public static final int never = 2131362307;
        public static final int nonExistent = 2131362311;
        public static final int none = 2131362312;
        public static final int normal = 2131362313;
        public static final int notification_background = 2131362314;
        public static final int notification_main_column = 2131362315;
        public static final int notification_main_column_container = 2131362316;
        public static final int pageOneIndicator = 2131362324;
        public static final int pageTwoIndicator = 2131362325;
        public static final int parallax = 2131362326;
        public static final int parentPanel = 2131362328;
        public static final int parent_matrix = 2131362329;
        public static final int pin = 2131362341;
        /**
         * Blank final; its assigned 2131362349 is two below progress_circular at 2131362351.
         */
        public static final int progress;
        public static final int progress_circular = 2131362351;
        public static final int progress_horizontal = 2131362352;
        public static final int progressbar = 2131362354;
        public static final int radio = 2131362360;
        public static final int regular = 2131362380;
        public static final int removeAccountOnboardingAnimationRow = 2131362381;
        public static final int removeAccountOnboardingBackgroundImage = 2131362382;
        public static final int removeAccountOnboardingDescription = 2131362383;
        public static final int removeAccountOnboardingTitle = 2131362384;
        public static final int right = 2131362386;
        public static final int rightCancelButton = 2131362387;
        public static final int rightNavButton = 2131362388;
        public static final int right_button = 2131362389;
        public static final int right_button_text = 2131362390;
        public static final int right_icon = 2131362391;
        public static final int right_side = 2131362392;
        public static final int root_layout = 2131362395;
        public static final int save_image_matrix = 2131362419;
        public static final int save_non_transition_alpha = 2131362420;
        public static final int save_scale_type = 2131362421;
        public static final int screen = 2131362423;
        public static final int scroll = 2131362427;
        public static final int scrollIndicatorDown = 2131362428;
        public static final int scrollIndicatorUp = 2131362429;
        public static final int scrollView = 2131362430;
        public static final int scrollable = 2131362431;
        public static final int search_badge = 2131362432;
        public static final int search_bar = 2131362433;
        public static final int search_button = 2131362434;
        public static final int search_close_btn = 2131362435;
        public static final int search_edit_frame = 2131362436;
        public static final int search_go_btn = 2131362438;
        public static final int search_mag_icon = 2131362439;
        public static final int search_plate = 2131362440;
        public static final int search_src_text = 2131362442;
        public static final int search_voice_btn = 2131362443;
        public static final int security_protection_settings = 2131362445;
        public static final int select_dialog_listview = 2131362446;
        public static final int select_ids_listview = 2131362447;
        public static final int shortcut = 2131362460;
        public static final int showCustom = 2131362461;
        public static final int showHome = 2131362462;
        public static final int showTitle = 2131362463;
        public static final int signin_logo = 2131362464;
        public static final int small = 2131362472;
        public static final int smallLabel = 2131362473;
        public static final int snackbar_action = 2131362474;
        public static final int snackbar_text = 2131362475;
        public static final int snap = 2131362476;
        public static final int spacer = 2131362481;
        public static final int spinner = 2131362482;
        public static final int split_action_bar = 2131362483;
        public static final int src_atop = 2131362486;
        public static final int src_in = 2131362487;
        public static final int src_over = 2131362488;
        public static final int sso_email = 2131362489;
        public static final int sso_name = 2131362490;
        public static final int standard = 2131362491;
        public static final int start = 2131362492;
        public static final int status_bar_latest_event_content = 2131362493;
        public static final int submenuarrow = 2131362507;
        public static final int submit_area = 2131362508;
        public static final int tabMode = 2131362517;
        public static final int text = 2131362527;
        public static final int text2 = 2131362528;
        public static final int textSpacerNoButtons = 2131362529;
        public static final int textSpacerNoTitle = 2131362530;
        public static final int text_input_password_toggle = 2131362535;
        public static final int textinput_counter = 2131362537;
        public static final int textinput_error = 2131362538;
        public static final int thin = 2131362539;
        public static final int time = 2131362540;
        public static final int title = 2131362541;
        public static final int titleDividerNoCustom = 2131362542;
        public static final int titleSubtitle = 2131362543;
        public static final int title_template = 2131362544;
        public static final int toast_animated_icon = 2131362547;
        public static final int toast_button = 2131362548;
        public static final int toast_icon = 2131362550;
        public static final int toast_icon_container = 2131362551;
        public static final int toast_message = 2131362552;
        public static final int toggleAccountOnboardingAnimationDisabledRow = 2131362553;
        public static final int toggleAccountOnboardingAnimationRow = 2131362554;
        public static final int toggleAccountOnboardingBackgroundImage = 2131362555;
        public static final int toggleAccountOnboardingDescription = 2131362556;
        public static final int toggleAccountOnboardingTitle = 2131362557;
        /**
         * Blank final; its assigned 2131362558 falls one above toggleAccountOnboardingTitle at
         * 2131362557, with tooltip_dismiss next at 2131362561.
         */
        public static final int toolbar;
        public static final int tooltip_dismiss = 2131362561;
        public static final int tooltip_text = 2131362562;
        public static final int top = 2131362563;
        public static final int topPanel = 2131362564;
        public static final int topTranslucentView = 2131362565;
        public static final int touch_outside = 2131362568;
        public static final int transition_current_scene = 2131362569;
        public static final int transition_layout_save = 2131362570;
        public static final int transition_position = 2131362571;
        public static final int transition_scene_layoutid_cache = 2131362572;
        public static final int transition_transform = 2131362573;
        public static final int uniform = 2131362664;
        public static final int up = 2131362665;
        public static final int useLogo = 2131362667;
        public static final int variant_selection_group = 2131362669;
        public static final int view_offset_helper = 2131362681;
        public static final int viewpager = 2131362683;
        public static final int visible = 2131362684;
        public static final int webview = 2131362689;
        public static final int white = 2131362690;
        public static final int wide = 2131362691;
        public static final int withText = 2131362693;
        public static final int wrap_content = 2131362695;
        public static final int yahoo_account_divider_bottom = 2131362697;
        public static final int yahoo_account_img_icon = 2131362698;
        public static final int yahoo_account_info_header = 2131362699;
        public static final int yahoo_account_inset_recycler = 2131362700;
        public static final int yahoo_account_inset_view = 2131362701;
        public static final int yahoo_account_insetview = 2131362702;
        public static final int yahoo_account_linked_account_name = 2131362703;
        public static final int yahoo_account_linked_account_unlink_icon = 2131362704;
        public static final int yahoo_account_progress = 2131362705;
        public static final int yahoo_account_security_button = 2131362706;
        public static final int yahoo_account_security_configure_timeout = 2131362707;
        public static final int yahoo_account_security_configure_timeout_group = 2131362708;
        public static final int yahoo_account_security_configure_timeout_heading = 2131362709;
        public static final int yahoo_account_security_scrollview = 2131362710;
        /**
         * The six numbered timeout ids are consecutive, 2131362711 to 2131362716, so index
         * arithmetic works only while that stays true: timeout_0 plus 3 gives 2131362714, the
         * value of timeout_3.
         */
        public static final int yahoo_account_security_timeout_0 = 2131362711;
        public static final int yahoo_account_security_timeout_1 = 2131362712;
        public static final int yahoo_account_security_timeout_2 = 2131362713;
        public static final int yahoo_account_security_timeout_3 = 2131362714;
        public static final int yahoo_account_security_timeout_4 = 2131362715;
        public static final int yahoo_account_security_timeout_5 = 2131362716;
        public static final int yahoo_account_security_toggle_title = 2131362717;
        public static final int yahoo_account_txt_menu_item = 2131362718;
        /**
         * The last view constant; 2131362719 is the highest constant value in this group.
         */
        public static final int yahoo_app_security_toggle_title = 2131362719;

        static {
            // Seven assignments, one per blank final in ViewIds; leaving any of them out or
            // assigning one twice is a compile error under definite-assignment rules.
            actionBarAttachmentName = 2131361844;
            current_page = 2131361995;
            // The next three values, 2131362017 to 2131362020, fill the slots around
            // docspad_container_root so the four docspad view ids stay adjacent.
            docsPadWebView = 2131362017;
            docspad_menu_item_download = 2131362019;
            docspad_menu_item_share = 2131362020;
            progress = 2131362349;
            // The final assignment; once this block finishes, every ViewIds field has its value
            // for the rest of the run.
            toolbar = 2131362558;
        }
    }
}
