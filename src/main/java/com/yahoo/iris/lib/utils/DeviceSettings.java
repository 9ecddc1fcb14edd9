/*
 * Keeps two string variables under one reference holder. The locale variable starts as the default
 * locale's language tag and is set again on every locale-change broadcast. The device id is a
 * random UUID stored in private shared preferences, so later constructions read back the same
 * value.
 */
package com.yahoo.iris.lib.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.ReferenceHolder;

import java.util.Locale;
import java.util.UUID;

/**
 * Device facts the session reports to the service, as variables: the current locale (a language
 * tag such as "en-US", updated when the user changes it) and a per-install device id.
 */
public final class DeviceSettings {
    private static final String PREFS_NAME = "iris_device_settings";
    private static final String KEY_DEVICE_ID = "device_id";

    private final ReferenceHolder store = new ReferenceHolder();
    public final MutableVariable<String> locale;
    public final MutableVariable<String> deviceId;

    public DeviceSettings(Context context) {
        locale = new MutableVariable<>(store, Locale.getDefault().toLanguageTag());
        deviceId = new MutableVariable<>(store, loadDeviceId(context));
        // Each broadcast reads Locale.getDefault() again rather than the intent, so the variable
        // takes whatever tag is the default at that moment, e.g. "fr-FR".
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                locale.setValue(Locale.getDefault().toLanguageTag());
            }
        }, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
    }

    private static String loadDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        // A missing key means no id has been stored yet: a new UUID is made and saved with
        // apply(), which writes in the background while the id is returned at once.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }
}
