// Stand-in for Google Play services' instance ID (com.google.android.gms.iid.InstanceID), which no
// Maven Central artifact serves. The ID is made once per app install and kept in its preferences.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class InstanceID {
    private static InstanceID instance;

    private final SharedPreferences prefs;

    private InstanceID(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID(context.getApplicationContext());
        }
        return instance;
    }

    public String getId() {
        String id = prefs.getString("id", null);
        if (id == null) {
            // Random hex here; Play services derives this id from the instance's key pair.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 11);
            prefs.edit().putString("id", id).putLong("cre", System.currentTimeMillis()).apply();
        }
        return id;
    }

    /**
     * Static member under its shrunk name (its real name is not known): the chat core passes the
     * instance ID through it to get the push token it hands the engine. There is no Play services
     * registration service here, so the token is the instance ID itself.
     */
    public static String a(String id) {
        return id;
    }
}
