// Stand-in for Google Play services (com.google.android.gms.auth.api.signin.GoogleSignInResult), shrunk field names.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInResult implements Result {
    /** Status */
    public final Status a;
    /** Signed-in account, null on failure */
    public final GoogleSignInAccount b;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.b = account;
        this.a = status;
    }

    @Override
    public Status getStatus() {
        return a;
    }
}
