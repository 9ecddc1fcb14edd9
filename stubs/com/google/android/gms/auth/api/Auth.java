// Stand-in for Google Play services (com.google.android.gms.auth.api.Auth), shrunk field names: d CREDENTIALS_API,
// e GOOGLE_SIGN_IN_API, g CredentialsApi, h GoogleSignInApi. Without Play services the hint picker
// and the sign-in intents lead nowhere and a sign-in result reports failure.
package com.google.android.gms.auth.api;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class Auth {
    public static final Api<Object> d = new Api<>("Auth.CREDENTIALS_API");
    public static final Api<GoogleSignInOptions> e = new Api<>("Auth.GOOGLE_SIGN_IN_API");
    public static final CredentialsApi g = new CredentialsApi();
    public static final GoogleSignInApi h = new GoogleSignInApi();

    public static final class CredentialsApi {
        /** getHintPickerIntent: no picker is installed, so there is no intent */
        public PendingIntent a(GoogleApiClient client, HintRequest request) {
            return null;
        }
    }

    public static final class GoogleSignInApi {
        /** getSignInIntent */
        public Intent a(GoogleApiClient client) {
            return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        }

        /** getSignInResultFromIntent */
        public GoogleSignInResult a(Intent data) {
            // This is always a failure, whatever the intent holds, unlike the SDK, which reads the
            // account from it.
            return new GoogleSignInResult(null, new Status(Status.API_NOT_CONNECTED,
                    "Google Play services are not available"));
        }
    }
}
