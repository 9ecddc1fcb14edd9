// Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesNotAvailableException
// (not served by any registry): thrown by the advertising id lookup.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
    public GooglePlayServicesNotAvailableException(String message) {
        super(message);
    }
}
