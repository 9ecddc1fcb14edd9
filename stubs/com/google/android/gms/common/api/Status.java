// Stand-in for Google Play services (com.google.android.gms.common.api.Status): a status code and message.
package com.google.android.gms.common.api;

public final class Status implements Result {
    public static final int SUCCESS = 0;
    public static final int API_NOT_CONNECTED = 17;

    /** Status code (getStatusCode) */
    public final int f;
    /** Status message (getStatusMessage) */
    public final String g;

    public Status(int statusCode, String statusMessage) {
        this.f = statusCode;
        this.g = statusMessage;
    }

    /** isSuccess */
    public boolean b() {
        return f <= SUCCESS;
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
