/*
 * Requests a SafetyNet attestation for a hex nonce and posts the signed result to a
 * device-verification endpoint. The constructor builds a GoogleApiClient auto-managed by the
 * config's FragmentActivity, so its connection follows that activity's lifecycle. doInBackground
 * decodes the nonce and starts the attest call, then returns null at once. The upload happens
 * later, in the result transform, through uploadSecret. Failures at each step are only logged.
 */
package com.yahoo.mobile.client.share.account;

import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultTransform;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.model.QueryParams;
import com.yahoo.mobile.client.share.account.c.a.ResponseException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class fires off a SafetyNet attestation API call, and uploads the result to the device verification service.
 */
public final class SafetyNetAttestTask extends AsyncTask {

    /**
     * Wraps a fresh AttestConfig; the task itself takes the AttestConfig directly.
     */
    public static final class AttestParams {
        public AttestConfig config = new AttestConfig();
    }

    public static final class AttestConfig {
        /**
         * Must be a FragmentActivity because enableAutoManage ties the client to it.
         */
        public FragmentActivity context;
        /**
         * Hex text, decoded to bytes for the attest call and sent back unchanged as text in the
         * upload body.
         */
        public String nonce;
    }

    private GoogleApiClient apiClient;
    AttestConfig params;

    public SafetyNetAttestTask(AttestConfig params) {
        this.params = params;
        this.apiClient = new GoogleApiClient.Builder(params.context)
                .addApi(SafetyNet.API)
                .enableAutoManage(params.context, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public final void onConnectionFailed(ConnectionResult connectionResult) {
                        // A connection failure is only logged with its code and message; the task
                        // is not told.
                        Log.e("SafetyNetAttestTask", "Error connecting to Google Play Services.  " +
                                connectionResult.getErrorCode() + " " + connectionResult.getErrorMessage());
                    }
                })
                .build();
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        byte[] nonce2 = AccountUtils.fromHex(params.nonce);

        // The attest call is asynchronous, so doInBackground does not wait for it, and its null
        // return carries no result.
        SafetyNet.SafetyNetApi.attest(this.apiClient, nonce2).then(
                new ResultTransform<SafetyNetApi.AttestationResult, Result>() {
            @Override
            public PendingResult<Result> onSuccess(SafetyNetApi.AttestationResult tokenResult) {
                com.google.android.gms.common.api.Status tokenStatus = tokenResult.getStatus();
                // When tokenStatus.b() is true the JWS result is uploaded; otherwise two status
                // fields are logged.
                if (tokenStatus.b()) {
                    String tokenValue = tokenResult.getJwsResult();
                    uploadSecret(tokenValue);
                } else {
                    Log.e("SafetyNetAttestTask",
                            "Error: " + tokenStatus.f + " " + tokenStatus.g);
                }
                return null;
            }
        });
        return null;
    }

    private void uploadSecret(String tokenValue) {
        Map<String, String> headers = new HashMap<>();
        AccountManager2 accountManager = (AccountManager2)AccountManager2.getInstance(this.params.context);
        // Uses the general cookie header rather than one scoped to the target URL.
        headers.put("Cookie", accountManager.getCookieHeader());

        try {
            NetworkClient wc = accountManager.getWebClient();

            Uri.Builder builder = new Uri.Builder().scheme("https")
                    .encodedAuthority("api.login.example")
                    .encodedPath("api/v1/services/verifyDevice");
            // The common query parameters from QueryParams are appended to the verification URL.
            new QueryParams((AccountManager2)AccountManager2.getInstance(this.params.context)).appendTo(builder);
            final String url = builder.toString();

            JSONObject body = new JSONObject();
            // The body pairs the original hex nonce with the JWS token under
            // "android_attestation".
            body.put("nonce", this.params.nonce);
            body.put("android_attestation", tokenValue);

            wc.postJson(url, headers, body.toString());
        } catch (ResponseException|JSONException e) {
            // A failed post or JSON build is only logged, with no retry and no report to the
            // caller.
            Log.e("SafetyNetAttestTask", "Error posting attestation, " + e.toString());
        }
    }
}
