/*
 * Reader for BasePreferences.read that returns the long stored under key. The constructor takes no
 * default and sets 0, so an absent key always reads as 0.
 */
package com.yahoo.iris.sdk.utils.injection;

import android.content.SharedPreferences;

import com.yahoo.iris.sdk.utils.functions.function.Function1;

final class GetLongValue implements Function1<SharedPreferences, Long> {

    private final String key;
    private final long defaultValue;

    @Override
    public Long call(SharedPreferences preferences) {
        return preferences.getLong(key, defaultValue);
    }

    GetLongValue(String key) {
        long defaultLongValue = 0;

        this.key = key;
        this.defaultValue = defaultLongValue;
    }

}
