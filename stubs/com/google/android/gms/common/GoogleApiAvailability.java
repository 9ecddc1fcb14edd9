// Stand-in for Google Play services' com.google.android.gms.common.GoogleApiAvailability (not
// served by any registry). There are no Play services on this host, so they are reported missing.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }

    /** Errors that the Play store could resolve: services missing, out of date or disabled. */
    public final boolean isUserResolvableError(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_MISSING
                || errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                || errorCode == ConnectionResult.SERVICE_DISABLED;
    }

    /** There is no Play store on this host to resolve the error with, so it is only logged. */
    public void showErrorNotification(Context context, int errorCode) {
        android.util.Log.w("GoogleApiAvailability", "Google Play services unavailable, error " + errorCode);
    }
}
