/*
 * Base for preference wrappers, each of which names one SharedPreferences file through
 * getPreferencesName. Every read and write goes through getPreferences, which opens the file in
 * private mode. When the name is null or empty, reads return the caller's default and writes are
 * dropped without error. Writes pass small Function1 editors to edit, which applies them
 * asynchronously, while commitBoolean commits synchronously; reads pass Function1 readers to read.
 */
package com.yahoo.iris.sdk.utils.injection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.yahoo.iris.sdk.utils.functions.function.Function1;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.Utils;

/**
 * Base SharedPreferences. All SharedPreferences wrapper instances should derive from this class.
 */
public abstract class BasePreferences {
    protected final Context context;
    private final String logTag;
    private final String nullInstanceMessage;

    public BasePreferences(Context context, String logTag, String message) {
        // Only the application context is kept, whatever context is passed in.
        this.context = context.getApplicationContext();
        this.logTag = logTag;
        this.nullInstanceMessage = message;
    }

    abstract String getPreferencesName();

    private void edit(Function1<Editor, Editor> edit) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) {
        } else {
            Editor edited = edit.call(preferences.edit());
            edited.apply();
        }
    }

    /**
     * Two defaults meet here. defaultValue is returned when the file can't be opened, while the
     * reader's own default applies when the key is absent.
     */
    final <T> T read(Function1<SharedPreferences, T> reader, T defaultValue) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) {
        } else {
            defaultValue = reader.call(preferences);
        }
        return defaultValue;
    }

    protected final void putString(String key, String value) {
        edit(new PutStringEditor(key, value));
    }

    protected final void putBoolean(String key, boolean value) {
        edit(new PutBooleanEditor(key, value));
    }

    protected final void commitBoolean(String key, boolean value) {
        PutBooleanCommitter put = new PutBooleanCommitter(key, value);
        SharedPreferences preferences = getPreferences();
        if (preferences == null) {
        } else {
            put.call(preferences.edit()).commit();
        }
    }

    protected final void putLongMarker(String key) {
        edit(new PutLongEditor(key));
    }

    protected final void putInt(String key, int value) {
        edit(new PutIntEditor(key, value));
    }

    protected final String getString(String key) {
        return read(new GetStringValue(key), null);
    }

    protected final boolean getBoolean(String key, boolean defaultValue) {
        return read(new GetBooleanValue(key, defaultValue), defaultValue);
    }

    protected final int getInt(String key, int defaultValue) {
        return read(new GetIntValue(key, defaultValue), defaultValue);
    }

    /**
     * The read and the write both happen under this instance's lock. Apply updates the in-memory
     * values at once, so the next call reads the new count. For example, a stored 4 leads to 5
     * being written and returned, and an absent key returns 1.
     */
    protected final int incrementInt(String key) {
        synchronized (this) {
            int defaultValue = 0;
            int newValue;

            newValue = getInt(key, defaultValue) + 1;
            putInt(key, newValue);
            return newValue;
        }
    }

    /**
     * An empty name yields null rather than a file; UserPreferences produces one when no user id
     * is set.
     */
    protected final SharedPreferences getPreferences() {
        String name = getPreferencesName();
        if (TextUtils.isEmpty(name)) {
        } else {
            return openPreferences(name);
        }
        return null;
    }

    protected final SharedPreferences openPreferences(String name) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        if (preferences != null) {
        } else if (Log.logLevel <= android.util.Log.WARN) {
            Log.warn(logTag, nullInstanceMessage);
        }
        return preferences;
    }

    /**
     * The package name followed by a string resource. GlobalPreferences uses it as its file name,
     * and UserPreferences puts it in front of a user id.
     */
    protected final String getNamespace() {
        return Utils.getPackageName(context) + context.getString(R.string.PREFERENCES_NAMESPACE_GUID);
    }

}
