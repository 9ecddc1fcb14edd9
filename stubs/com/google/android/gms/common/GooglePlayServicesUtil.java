// Stand-in for Google Play services (com.google.android.gms.common.GooglePlayServicesUtil), which no
// Maven Central artifact serves; it asks GoogleApiAvailability, as the real one does.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    }
}
