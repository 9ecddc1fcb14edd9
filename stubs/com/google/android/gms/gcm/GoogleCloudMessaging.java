// Stand-in for Google Cloud Messaging (com.google.android.gms.gcm.GoogleCloudMessaging from Google Play
// services), which no Maven Central artifact serves. Registration hands out this device's id for the
// senders, kept until the app's data is cleared, as GCM does.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

public class GoogleCloudMessaging {
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private static GoogleCloudMessaging instance;

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging(context.getApplicationContext());
        }
        return instance;
    }

    /** Blocking registration with the GCM service: the registration id for these senders. */
    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No senderIds");
        }
        android.content.SharedPreferences ids = context.getSharedPreferences("com.google.android.gms.gcm", Context.MODE_PRIVATE);
        String key = android.text.TextUtils.join(",", senderIds);
        if (!ids.contains(key)) {
            // The id is a random UUID made here, where GCM's register gets it from its servers.
            ids.edit().putString(key, "gcm-" + java.util.UUID.randomUUID()).commit();
        }
        return ids.getString(key, null);
    }

    /** The type GCM put in the intent's "message_type" extra; a plain data message has none. */
    public String getMessageType(Intent intent) {
        if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            return null;
        }
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
