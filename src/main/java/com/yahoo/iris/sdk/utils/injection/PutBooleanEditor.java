/*
 * Editor step that puts a boolean under key. BasePreferences.edit runs it on a fresh editor and
 * applies the returned editor asynchronously.
 */
package com.yahoo.iris.sdk.utils.injection;

import android.content.SharedPreferences;

import com.yahoo.iris.sdk.utils.functions.function.Function1;

final class PutBooleanEditor implements Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    private final String key;
    private final boolean value;

    @Override
    public SharedPreferences.Editor call(SharedPreferences.Editor editor) {
        return editor.putBoolean(key, value);
    }

    PutBooleanEditor(String key, boolean value) {
        this.key = key;
        this.value = value;
    }
}
