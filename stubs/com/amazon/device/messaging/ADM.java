// Stand-in for Amazon Device Messaging (com.amazon.device.messaging.ADM), which no Maven Central
// artifact serves. ADM is supported only where the device has the Amazon messaging feature, which
// this machine does not have; registration then answers through the handler service with an error.
package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;

public final class ADM {
    static final String FEATURE = "com.amazon.device.messaging";

    private final Context context;

    public ADM(Context context) {
        this.context = context;
    }

    public final boolean isSupported() {
        return context.getPackageManager().hasSystemFeature(FEATURE);
    }

    public final String getRegistrationId() {
        return context.getSharedPreferences(FEATURE, Context.MODE_PRIVATE).getString("registration_id", null);
    }

    /** Asks ADM for a registration id; the result is broadcast to the app's ADMMessageReceiver. */
    public final void startRegister() {
        // Answers at once on the device, while real ADM replies later from its service.
        Intent result = new Intent("com.amazon.device.messaging.intent.REGISTRATION");
        result.setPackage(context.getPackageName());
        if (!isSupported()) {
            result.putExtra("error", "SERVICE_NOT_AVAILABLE");
        }
        context.sendBroadcast(result);
    }
}
