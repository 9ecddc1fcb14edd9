/*
 * Stores search-store strings in one file with the fixed name SearchStorePrefs, which does not
 * depend on any user id. It offers plain get and put by key, plus bulk removal.
 */
package com.yahoo.iris.sdk.utils.injection;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Wrapper SharedPreferences to be used for user-specific search store preferences.
 */
public final class UserSearchPreferences extends BasePreferences {

    public UserSearchPreferences(Application application) {
        super(application, "UserSearchPreferences", "User search shared preferences instance is null");
    }

    public final void clear() {
        getPreferences().edit().clear().apply();
    }

    @Override
    final String getPreferencesName() {
        String store = "SearchStorePrefs";
        return store;
    }

    /**
     * Collects a removal for every key starting with prefix, from a snapshot of all keys, and
     * applies them in one batch; for example, prefix ab removes abc and ab but not xab.
     */
    public final void removeKeysWithPrefix(String prefix) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor edit = preferences.edit();
        Map<String, ?> all = preferences.getAll();
        for (String key : all.keySet()) {
            if (key.startsWith(prefix)) {
                edit.remove(key);
            }
        }
        edit.apply();
    }

    public final String get(String key) {
        return getString(key);
    }

    public final void put(String key, String value) {
        putString(key, value);
    }
}
