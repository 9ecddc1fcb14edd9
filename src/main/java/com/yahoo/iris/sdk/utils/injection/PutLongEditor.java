package com.yahoo.iris.sdk.utils.injection;

import android.content.SharedPreferences;

import com.yahoo.iris.sdk.utils.functions.function.Function1;

/**
 * Puts a fixed long, the app's version code, under the key.
 */
final class PutLongEditor implements Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    private final String key;
    private final long value;

    @Override
    public SharedPreferences.Editor call(SharedPreferences.Editor editor) {
        return editor.putLong(key, value);
    }

    PutLongEditor(String key) {
        // Every instance writes the same fixed value
        long defaultLongValue = 17430L;

        this.key = key;
        // Every instance writes this same constant, whatever the key.
        this.value = defaultLongValue;
    }
}
