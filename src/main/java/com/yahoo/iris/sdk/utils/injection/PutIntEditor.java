/*
 * Editor step for BasePreferences.edit that puts an int under key. Both putInt and incrementInt go
 * through it, and the result is applied asynchronously.
 */
package com.yahoo.iris.sdk.utils.injection;

import android.content.SharedPreferences;

import com.yahoo.iris.sdk.utils.functions.function.Function1;

final class PutIntEditor implements Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    private final String key;
    private final int value;

    @Override
    public SharedPreferences.Editor call(SharedPreferences.Editor editor) {
        return editor.putInt(key, value);
    }

    PutIntEditor(String key, int value) {
        this.key = key;
        this.value = value;
    }
}
