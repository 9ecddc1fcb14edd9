// Stand-in for Google Play services (com.google.android.gms.auth.api.signin.GoogleSignInOptions), with the shrunk member
// names the account code uses (d DEFAULT_SIGN_IN, b the email scope, Builder fields and methods).
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public final class GoogleSignInOptions {
    /** Email scope */
    public static final Scope b = new Scope("email");
    /** DEFAULT_SIGN_IN */
    public static final GoogleSignInOptions d = new Builder().a(new Scope("openid"), new Scope[0]).build();

    public final Set<Scope> scopes;
    public final boolean idTokenRequested;
    public final boolean serverAuthCodeRequested;
    public final boolean forceCodeForRefreshToken;
    public final String serverClientId;
    public final Account account;

    GoogleSignInOptions(Builder builder) {
        scopes = new HashSet<>(builder.a);
        idTokenRequested = builder.b;
        forceCodeForRefreshToken = builder.c;
        serverAuthCodeRequested = builder.d;
        serverClientId = builder.e;
        account = builder.f;
    }

    public static final class Builder {
        /** Requested scopes */
        public Set<Scope> a = new HashSet<>();
        /** Id token requested */
        public boolean b;
        /** Force code for refresh token */
        public boolean c;
        /** Server auth code requested */
        public boolean d;
        /** Server client id */
        public String e;
        /** Preselected account */
        public Account f;

        /**
         * This is package-private here, unlike the SDK's public no-argument Builder.
         */
        Builder() {
        }

        public Builder(GoogleSignInOptions options) {
            a.addAll(options.scopes);
            b = options.idTokenRequested;
            c = options.forceCodeForRefreshToken;
            d = options.serverAuthCodeRequested;
            e = options.serverClientId;
            f = options.account;
        }

        /** checkServerClientId: the id must not change once set */
        public String a(String serverClientId) {
            if (serverClientId == null || serverClientId.length() == 0) {
                throw new IllegalArgumentException("Given String is empty or null");
            }
            if (e != null && !e.equals(serverClientId)) {
                throw new IllegalArgumentException("two different server client ids provided");
            }
            return serverClientId;
        }

        /** requestProfile */
        public Builder b() {
            a.add(new Scope("profile"));
            return this;
        }

        /** requestScopes */
        public Builder a(Scope scope, Scope... scopes) {
            a.add(scope);
            for (Scope s : scopes) {
                a.add(s);
            }
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(this);
        }
    }
}
