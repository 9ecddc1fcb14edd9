// Stand-in for Google Play services (com.google.android.gms.auth.api.credentials.HintRequest), shrunk builder fields.
package com.google.android.gms.auth.api.credentials;

public final class HintRequest {
    public final boolean emailAddressIdentifierSupported;
    public final boolean phoneNumberIdentifierSupported;
    public final String[] accountTypes;

    public HintRequest(Builder builder, byte unused) {
        emailAddressIdentifierSupported = builder.a;
        phoneNumberIdentifierSupported = builder.b;
        accountTypes = builder.c;
    }

    public static final class Builder {
        /** Email address identifier supported */
        public boolean a;
        /** Phone number identifier supported */
        public boolean b;
        /** Account types */
        public String[] c;
    }
}
