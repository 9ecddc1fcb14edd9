// Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesRepairableException
// (not served by any registry): thrown by the advertising id lookup.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
