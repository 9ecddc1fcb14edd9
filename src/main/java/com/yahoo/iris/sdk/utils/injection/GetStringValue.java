/*
 * Reader for BasePreferences.read that returns the string stored under key. An absent key yields
 * null, because the constructor always sets a null default.
 */
package com.yahoo.iris.sdk.utils.injection;

import android.content.SharedPreferences;

import com.yahoo.iris.sdk.utils.functions.function.Function1;

final class GetStringValue implements Function1<SharedPreferences, String> {

    private final String key;
    private final String defaultValue;

    @Override
    public String call(SharedPreferences preferences) {
        return preferences.getString(key, defaultValue);
    }

    GetStringValue(String key) {
        String empty = null;

        this.key = key;
        this.defaultValue = empty;
    }
}
