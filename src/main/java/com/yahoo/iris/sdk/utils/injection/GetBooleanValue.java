package com.yahoo.iris.sdk.utils.injection;

import android.content.SharedPreferences;

import com.yahoo.iris.sdk.utils.functions.function.Function1;

/**
 * Reader for BasePreferences.read that returns the boolean stored under key, or the default given
 * at construction when the key is absent from the file.
 */
final class GetBooleanValue implements Function1<SharedPreferences, Boolean> {

    private final String key;
    private final boolean defaultValue;

    @Override
    public Boolean call(SharedPreferences preferences) {
        return preferences.getBoolean(key, defaultValue);
    }

    GetBooleanValue(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
