/*
 * Builds an auto-managed GoogleApiClient for the given activity and, in the same constructor, the
 * PendingIntent stored in hintIntent, which the caller reads and launches itself. Connection
 * failures are only logged, and toJson is a standalone helper that wraps one value as JSON.
 */
package com.yahoo.mobile.client.share.account.controller;

import android.app.PendingIntent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.yahoo.mobile.client.share.logging.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Connects to the Google API client and prepares a phone number hint picker intent.
 */
public final class PhoneNumberHintProvider implements GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "PhoneNumberProvider";

    public FragmentActivity activity;
    public PendingIntent hintIntent;
    final GoogleApiClient apiClient;

    public PhoneNumberHintProvider(FragmentActivity activity) {
        this.activity = activity;
        apiClient = new GoogleApiClient.Builder(this.activity).enableAutoManage(this.activity, this)
                .addApi(Auth.d)
                .build();
        // Request phone number hints only
        HintRequest.Builder hintBuilder = new HintRequest.Builder();
        hintBuilder.b = true;
        // A null array is replaced with an empty one so the length check below cannot throw a
        // NullPointerException; since b was just set to true, that check does not throw here.
        if (hintBuilder.c == null) {
            hintBuilder.c = new String[0];
        }
        if (!hintBuilder.a && !hintBuilder.b && hintBuilder.c.length == 0) {
            throw new IllegalStateException("At least one authentication method must be specified");
        }
        HintRequest hintRequest = new HintRequest(hintBuilder, (byte) 0);
        this.hintIntent = Auth.g.a(this.apiClient, hintRequest);
    }

    /**
     * Builds a JSON object string holding a single key/value pair; returns an empty string on failure.
     */
    public static String toJson(String key, String value, String callback) {
        // For key "phone" and value "123" this returns {"phone":"123"}. The callback string is
        // used only as the log message when put fails, and the result is then an empty string.
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
            return json.toString();
        } catch (JSONException e) {
            Log.errorWithMessageAndThrowable(TAG, callback, e);
            return "";
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Nothing is retried, and hintIntent keeps the value created in the constructor.
        Log.error(TAG, "onConnectionFailed:" + connectionResult);
    }
}
