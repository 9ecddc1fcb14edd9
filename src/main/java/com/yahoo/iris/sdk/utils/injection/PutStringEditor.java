/*
 * Editor step for BasePreferences.edit that puts a string under key. A null value is passed to
 * putString as it is, which SharedPreferences treats as removing the key.
 */
package com.yahoo.iris.sdk.utils.injection;

import android.content.SharedPreferences;

import com.yahoo.iris.sdk.utils.functions.function.Function1;

final class PutStringEditor implements Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    private final String key;
    private final String value;

    @Override
    public SharedPreferences.Editor call(SharedPreferences.Editor editor) {
        return editor.putString(key, value);
    }

    PutStringEditor(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
