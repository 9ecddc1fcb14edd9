/*
 * Reader for BasePreferences.read that returns the int stored under key, falling back to the
 * default given at construction when the key is absent.
 */
package com.yahoo.iris.sdk.utils.injection;

import android.content.SharedPreferences;

import com.yahoo.iris.sdk.utils.functions.function.Function1;

final class GetIntValue implements Function1<SharedPreferences, Integer> {

    private final String key;
    private final int defaultValue;

    @Override
    public Integer call(SharedPreferences preferences) {
        return preferences.getInt(key, defaultValue);
    }

    GetIntValue(String key, int defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
