/*
 * Turns numeric error codes into user-facing text. mapErrorCode folds a transport-level code and a
 * secondary code into one account error code. getErrorMessage turns such a code, or a server login
 * code, into a localized string from resources. A few codes get fixed English strings, and unknown
 * codes get a formatted fallback.
 */
package com.yahoo.mobile.client.share.account.controller;

import android.content.Context;
import android.content.res.Resources;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.logging.Log;

/**
 *
 * Utilities to display common messages depend on error code
 *
 */
public final class AccountErrors {
    private static final String TAG = "AccountErrors";

    // Maps a transport error code to an account error code
    public static int mapErrorCode(int originCode, int yErrorCode) {
        // Only an origin code of 500 looks at the second code. For example, (500, 4) gives 2301,
        // while (500, 9) gives the generic 2300.
        if (originCode == 500) {
            switch (yErrorCode) {
            case 2:
                return 2302;
            case 4:
                return 2301;
            case 5:
                return 2303;
            case 6:
                return 2304;
            default:
                return 2300;
            }
        } else if (originCode == 2306 || originCode == 2308) {
            return originCode;
        } else {
            // Every other origin code, including success codes, collapses to 2200.
            return 2200;
        }
    }

    // Error codes to message mapping
    public static String getErrorMessage(Context context, int errCode) {
        // Each guard logs and returns an empty string. Callers then get no message text, rather
        // than an exception, when the context or its resources are missing.
        if (context == null) {
            Log.error(TAG, "getMessage got a null context");
            return "";
        }

        Context applicationContext = context.getApplicationContext();

        if (applicationContext == null) {
            Log.error(TAG, "getMessage got a null app context");
            return "";
        }

        Resources res = applicationContext.getResources();

        if (res == null) {
            Log.error(TAG, "getMessage got a null resource");
            return "";
        }
        // Several codes share a message. Codes 100, 200 and 1242 all give the session-expired
        // text, and 2303 and 2306 both give the authentication-required text.
        switch (errCode) {
        case 100:
        case 200:
            return context.getString(R.string.account_login_session_expired);
        case 1212:
        case 1235:
            return context.getString(R.string.account_login_invalid_uid_or_password_error);
        case 1213:
            return context.getString(R.string.account_login_acct_antibot_state_error);
        case 1214:
        case 1221:
            return context.getString(R.string.account_login_acct_antibot_state_max_retries_error);
        case 1218:
            return context.getString(R.string.account_login_acct_locked_state_error);
        case 1219:
            return context.getString(R.string.account_login_invalid_challenge_error);
        case 1236:
            return context.getString(R.string.account_login_too_many_failed_attempts);
        case 1238:
            return context.getString(R.string.account_login_user_below_13_yrs_error);
        case 1241:
            return context.getString(R.string.account_login_second_challenge_no_attempts);
        case 1242:
            return context.getString(R.string.account_login_session_expired);
        case 2200:
            return context.getString(R.string.account_login_transport_error);
        // This case and the 5556 to 5558 cases return hard-coded English text, not localized
        // resources.
        case 2201:
            return "Invalid uid error";
        case 2202:
            return context.getString(R.string.account_unable_to_add_account);
        case 2300:
            return context.getString(R.string.account_no_internet_connection);
        case 2301:
            return context.getString(R.string.account_login_airplane_mode);
        case 2302:
            return context.getString(R.string.account_network_timeout);
        case 2303:
        case 2306:
            return context.getString(R.string.account_network_authentication_required);
        case 2304:
            return context.getString(R.string.account_network_unreachable);
        case 2308:
            return context.getString(R.string.account_error_check_date_time);
        case 2500:
            return context.getString(R.string.account_info_forbidden);
        case 5556:
            return "No credentials found corresponding to email address";
        case 5557:
            return "Email address invalid format";
        case 5558:
            return "Email address is empty or null";
        default:
            // Unknown codes go through a format string that takes the code as its argument. For
            // example, 4242 is passed in as the string 4242.
            return context.getString(R.string.account_login_default_error, String.valueOf(errCode));
        }
    }
}
