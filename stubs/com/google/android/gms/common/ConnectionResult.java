// Stand-in for Google Play services (com.google.android.gms.common.ConnectionResult), which no Maven Central artifact serves.
// Play services are not on this machine, so every connection fails with SERVICE_MISSING.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SERVICE_MISSING = 1;

    /** Error code (getErrorCode) */
    public final int b;
    /** Error message (getErrorMessage) */
    public final String d;

    public ConnectionResult(int errorCode, String message) {
        this.b = errorCode;
        this.d = message;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + b + ", message=" + d + "}";
    }
}
