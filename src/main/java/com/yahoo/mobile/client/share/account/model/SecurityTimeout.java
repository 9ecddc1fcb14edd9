/*
 * Lock timeout choices, each holding its duration in milliseconds. Lookups map a stored duration
 * or a settings view id back to a choice.
 */
package com.yahoo.mobile.client.share.account.model;

import com.yahoo.mobile.client.android.libs.account.R;

import java.util.concurrent.TimeUnit;

public enum SecurityTimeout {
    /**
     * Immediate locking is stored as 200 ms, so fromMillis expects 200, not zero.
     */
    IMMEDIATELY(200L),
    ONE_MINUTE(TimeUnit.MINUTES.toMillis(1)),
    FIVE_MINUTES(TimeUnit.MINUTES.toMillis(5)),
    FIFTEEN_MINUTES(TimeUnit.MINUTES.toMillis(15)),
    THIRTY_MINUTES(TimeUnit.MINUTES.toMillis(30)),
    ONE_HOUR(TimeUnit.HOURS.toMillis(1));

    /**
     * ONE_HOUR holds 3600000 and FIVE_MINUTES holds 300000.
     */
    public final long durationMillis;

    SecurityTimeout(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    /**
     * Only exact values match. For example, 60000 gives ONE_MINUTE, while 0 or 120000 falls
     * through to ONE_HOUR, as does 3600000.
     */
    public static SecurityTimeout fromMillis(long millis) {
        if (millis == IMMEDIATELY.durationMillis) {
            return IMMEDIATELY;
        }
        if (millis == ONE_MINUTE.durationMillis) {
            return ONE_MINUTE;
        }
        if (millis == FIVE_MINUTES.durationMillis) {
            return FIVE_MINUTES;
        }
        if (millis == FIFTEEN_MINUTES.durationMillis) {
            return FIFTEEN_MINUTES;
        }
        if (millis == THIRTY_MINUTES.durationMillis) {
            return THIRTY_MINUTES;
        }
        return ONE_HOUR;
    }

    /**
     * Compares the index against the resource ids of the setting options; any unmatched id yields
     * ONE_HOUR.
     */
    public static SecurityTimeout fromSettingIndex(int settingIndex) {
        if (settingIndex == R.id.yahoo_account_security_timeout_0) {
            return IMMEDIATELY;
        } else if (settingIndex == R.id.yahoo_account_security_timeout_1) {
            return ONE_MINUTE;
        } else if (settingIndex == R.id.yahoo_account_security_timeout_2) {
            return FIVE_MINUTES;
        } else if (settingIndex == R.id.yahoo_account_security_timeout_3) {
            return FIFTEEN_MINUTES;
        } else if (settingIndex == R.id.yahoo_account_security_timeout_4) {
            return THIRTY_MINUTES;
        } else {
            return ONE_HOUR;
        }
    }
}
