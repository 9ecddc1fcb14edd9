package com.yahoo.iris.sdk.utils.injection;

import android.content.SharedPreferences;

import com.yahoo.iris.sdk.utils.functions.function.Function1;

/**
 * Editor step that puts a boolean under key. BasePreferences.commitBoolean runs it and then
 * commits synchronously instead of applying, which is the only difference from PutBooleanEditor.
 */
final class PutBooleanCommitter implements Function1<SharedPreferences.Editor, SharedPreferences.Editor> {
    private final String key;
    private final boolean value;

    @Override
    public SharedPreferences.Editor call(SharedPreferences.Editor editor) {
        return editor.putBoolean(key, value);
    }

    PutBooleanCommitter(String key, boolean value) {
        this.key = key;
        this.value = value;
    }
}
