/*
 * Runs Google sign-in for a SignInController caller and turns the signed-in Google account into a
 * RegistrationResult. startSignIn stores the activity and callback, then builds the sign-in
 * options and an auto-managed GoogleApiClient; once the client connects, onConnected launches the
 * sign-in activity with request code 2001. The host activity must forward its results to
 * onActivityResult, which logs an event, reports success or failure to the callback and resets.
 * reset tears down the client and clears the stored activity and callback, so each sign-in needs a
 * fresh startSignIn.
 */
package com.yahoo.mobile.client.share.account.controller;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ab;
import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The default Google sign-in client.
 */
public final class GoogleSignInHandler implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, SignInController {

    /** Request code for the Google sign-in activity. */
    private static final int GOOGLE_SIGN_IN = 2001;

    /**
     * Set by startSignIn and cleared by reset; while it is null, onConnected does nothing.
     */
    @Nullable
    private GoogleApiClient googleApiClient;

    @Nullable
    private AppCompatActivity activity;

    @Nullable
    private SignInController.SignInCallback callback;

    /**
     * Invoke Google sign-in flow.
     */
    @Override
    public void startSignIn(AppCompatActivity activity, SignInCallback callback, String username) {
        this.activity = activity;
        this.callback = callback;

        GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.d);

        // Configure the builder with the OAuth client ID
        String key = activity.getString(R.string.GOOGLE_OAUTH_CLIENT_ID);
        gsoBuilder.d = true;
        gsoBuilder.e = gsoBuilder.a(key);
        String idTokenKey = activity.getString(R.string.GOOGLE_OAUTH_CLIENT_ID);
        gsoBuilder.b = true;
        gsoBuilder.e = gsoBuilder.a(idTokenKey);
        gsoBuilder.c = false;
        gsoBuilder.a.add(GoogleSignInOptions.b);
        gsoBuilder = gsoBuilder.b();

        // If there are scopes provided, use them for the sign in
        String[] requestScopes = activity.getResources()
                .getStringArray(R.array.USERNAMEREG_REQUEST_SCOPES_GOOGLE);
        // With three scopes, the first becomes scope1 and the other two are converted into the
        // extraScopes array; an empty array leaves the builder's scopes as configured above.
        if (!Utils.isEmptyArray(requestScopes)) {
            if (requestScopes.length == 1) {
                // A single scope uses the one-argument overload
                gsoBuilder.a(new Scope(requestScopes[0]));
            } else {
                // Extract first scope
                Scope scope1 = new Scope(requestScopes[0]);

                // Put remaining scopes into array
                String[] extraScopeStrs = Arrays.copyOfRange(requestScopes, 1, requestScopes.length);
                Scope[] extraScopes = new Scope[extraScopeStrs.length];
                for (int i = 0; i < extraScopeStrs.length; i++) {
                    extraScopes[i] = new Scope(extraScopeStrs[i]);
                }
                gsoBuilder.a(scope1, extraScopes);
            }
        }

        // If a username is provided, preselect that Google account.
        if (!Utils.isNullOrBlankText(username)) {
            // The account type "com.google" marks the preselected account as a Google account; a
            // blank username skips this step.
            gsoBuilder.f = new Account(ab.a(username),
                    "com.google");
        }

        GoogleSignInOptions gso = gsoBuilder.build();

        GoogleApiClient.Builder clientBuilder = new GoogleApiClient.Builder(activity);
        // Auto-manage ties the client's connection to the activity's lifecycle and registers this
        // object as the connection-failure listener, which is why reset unregisters it.
        clientBuilder.enableAutoManage(activity, this);
        clientBuilder.addApi(Auth.e, gso);
        // Without this registration onConnected would never run and the sign-in intent would not
        // be launched.
        clientBuilder.addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this);
        googleApiClient = clientBuilder.build();
    }

    /**
     * Removes the Google api client and clears member variables.
     */
    private void reset() {
        if (googleApiClient != null) {
            if (activity != null) {
                // stopAutoManage needs the activity it was enabled with, so it is skipped once the
                // activity has been cleared.
                googleApiClient.stopAutoManage(activity);
            }
            googleApiClient.unregisterConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this);
            googleApiClient.unregisterConnectionFailedListener(this);
            googleApiClient.disconnect();
            googleApiClient = null;
        }
        activity = null;
        callback = null;
    }

    /**
     * Notifies the callback that Google sign-in failed.
     */
    private void notifyFailure() {
        // The callback is notified before reset because reset nulls it.
        if (callback != null) {
            callback.onFailure();
        }
        reset();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes are ignored, so the host may forward every result here.
        if (requestCode == GOOGLE_SIGN_IN) {
            // Google SSO login result
            GoogleSignInResult result = Auth.h.a(data);
            // There are three outcomes: RESULT_OK with result.a.b() true is handled as success,
            // RESULT_OK with it false as a denied permission, and any other result code as an
            // error; each branch logs its own event.
            if (resultCode == Activity.RESULT_OK && result.a.b()) {
                AccountUtils.logEvent(
                        "asdk_gpst_google_profile_permission_allow",
                        true, new EventParams());

                // With no callback the result is dropped but the client is still reset; a null
                // account also reaches reset without calling onSuccess or onFailure.
                if (callback != null) {
                    // Use this result to sign in
                    GoogleSignInAccount account = result.b;
                    if (account != null) {
                        String idToken = account.a;
                        String lastName = account.f;
                        String firstName = account.e;

                        // The ID token goes into credentials. authCode and email are always put
                        // into profileData, even when null, while the names are added only when
                        // not blank.
                        Map<String, String> credentials = new HashMap<>();
                        credentials.put("x-google-id-token", idToken);

                        Map<String, String> profileData = new HashMap<>();
                        profileData.put("authCode", account.c);
                        profileData.put("email", account.b);
                        if (!Utils.isNullOrBlankText(lastName)) {
                            profileData.put("lastName", lastName);
                        }
                        if (!Utils.isNullOrBlankText(firstName)) {
                            profileData.put("firstName", firstName);
                        }
                        callback.onSuccess(new RegistrationResult(credentials, profileData));
                    }
                }
                reset();
            } else if (resultCode == Activity.RESULT_OK && !result.a.b()) {
                AccountUtils.logEvent(
                        "asdk_gpst_google_profile_permission_deny",
                        true, new EventParams());
                notifyFailure();
            } else {
                EventParams params = new EventParams();
                // The value of result.a.f is sent as a_st_cd so the error event carries it.
                params.put("a_st_cd", result.a.f);
                AccountUtils.logEvent(
                        "asdk_gpst_google_profile_permission_error",
                        true, params);
                notifyFailure();
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (googleApiClient != null) {
            // The request parameters we provided in #startSignIn are included with this intent
            Intent signInIntent = Auth.h.a(googleApiClient);
            // The request code GOOGLE_SIGN_IN is what lets onActivityResult pick this result out.
            activity.startActivityForResult(signInIntent, GOOGLE_SIGN_IN);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // no op
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // A failed connection ends the attempt the same way a failed sign-in does: the callback
        // gets onFailure and the client is reset.
        notifyFailure();
    }
}
