// Stand-in for Google Play services (com.google.android.gms.auth.api.signin.GoogleSignInAccount), shrunk field names.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    /** Id token */
    public final String a;
    /** Email */
    public final String b;
    /** Server auth code */
    public final String c;
    /** Given name */
    public final String e;
    /** Family name */
    public final String f;

    public GoogleSignInAccount(String idToken, String email, String serverAuthCode, String givenName,
            String familyName) {
        a = idToken;
        b = email;
        c = serverAuthCode;
        e = givenName;
        f = familyName;
    }
}
