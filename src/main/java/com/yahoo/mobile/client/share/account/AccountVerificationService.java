/*
 * Queues phone-verification work onto a JobIntentService and performs it in the background.
 * sendCode and verifyCode pack the username, and the code if there is one, into an intent with an
 * action string, and onHandleWork dispatches on that action. The send path starts an SMS
 * retriever, posts the phone number to a send_code endpoint and stores the returned referenceId in
 * private shared preferences. The verify path reads that stored referenceId, posts it with the
 * code to verify_code and then clears it, so a send must come before a verify for the server to
 * receive a matching reference. Both network calls build their URL through buildUrl, send the
 * account's cookie and record failures in the error fields.
 */
package com.yahoo.mobile.client.share.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.yahoo.mobile.client.share.account.controller.AccountSmsRetriever;
import com.yahoo.mobile.client.share.account.model.QueryParams;
import com.yahoo.mobile.client.share.account.c.a.ResponseException;
import com.yahoo.mobile.client.share.account.avatar.JsonHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Helper methods used to send and verify a verification code for the phone of an account.
 * Sending a code also starts an {@link AccountSmsRetriever}.
 **/

public class AccountVerificationService extends android.support.v4.app.JobIntentService {

    /**
     * sendCode method: to send the verification code to the phone of the user
     * @param context
     * @param username account username, also sent as the phone number
     */
    public static void sendCode(Context context, String username) {
        Intent intent = new Intent(context, AccountVerificationService.class);
        intent.setAction("com.yahoo.mobile.client.android.libs.account.action.ACTION_SEND_CODE");
        intent.putExtra("com.yahoo.mobile.client.android.libs.account.extra.USERNAME", username);
        // Both entry points use the same job ID, 1001, since JobIntentService expects one ID per
        // service class; queued work items are handled one after another.
        enqueueWork(context, AccountVerificationService.class, 1001, intent);
    }

    /**
     * verifyCode method: to verify the phone using the provided verification code
     * @param context
     * @param username yahoo account id of the user
     * @param code verification code sent to the phone
     */
    public static void verifyCode(Context context, String username, String code) {
        Intent intent = new Intent(context, AccountVerificationService.class);
        intent.setAction("com.yahoo.mobile.client.android.libs.account.action.ACTION_VERIFY_CODE");
        intent.putExtra("com.yahoo.mobile.client.android.libs.account.extra.USERNAME", username);
        intent.putExtra("com.yahoo.mobile.client.android.libs.account.extra.CODE", code);
        enqueueWork(context, AccountVerificationService.class, 1001, intent);
    }

    /**
     * A fresh retriever replaces this one on every send request; the verify path never touches it.
     */
    AccountSmsRetriever smsRetriever;
    /**
     * These three are set only in the catch blocks below, so they hold the most recent failure;
     * nothing in this class clears them after a later success.
     */
    private int errorCode;
    private String errorMessage;
    private String errorDetail;

    @Override
    protected final void onHandleWork(Intent intent) {
        // A null intent is ignored, and so is any action other than the two handled below.
        if (intent != null) {
            final String action = intent.getAction();
            // 1. send code api call
            if ("com.yahoo.mobile.client.android.libs.account.action.ACTION_SEND_CODE".equals(action)) {
                String username = intent.getStringExtra("com.yahoo.mobile.client.android.libs.account.extra.USERNAME");
                smsRetriever = new AccountSmsRetriever();
                // The catch covers both the retriever start and the send call, so a runtime
                // failure in either ends this work item after logging; if the retriever fails to
                // start, no send request is made.
                try {
                    smsRetriever.start(getApplicationContext()); // start the sms retriever
                    authUserVerifyCode(username);
                } catch (RuntimeException e) {
                    Log.e("AccountVerificationSvc", "Unable to start the sms retriever" + e.toString());
                }
            } else if ("com.yahoo.mobile.client.android.libs.account.action.ACTION_VERIFY_CODE".equals(action)) {  // 2. verify code api call
                String username = intent.getStringExtra("com.yahoo.mobile.client.android.libs.account.extra.USERNAME");
                String code = intent.getStringExtra("com.yahoo.mobile.client.android.libs.account.extra.CODE");
                authUserVerifyCodeConfirm(username, code);
            }
        }
    }

    /**
     * buildUrl method: Build the url with the base entity path passed. Works for sendCode and
     * verifyCode api
     * @param base : Eg: api/v3/users/@me/services/send_code for sendCode and
     *       api/v3/users/@me/services/verify_code for verifyCode to send/verify code
     * @param manager
     * @param username username used for the crumb parameters
     * @return URL to be used in further network calls
     */
    private static String buildUrl(String base, AccountManager2 manager, String username) {
        String url = null;
        // appendEncodedPath does not re-encode the base, so segments such as "@me" are kept as
        // written; query parameters are added after the path.
        Uri.Builder b = new Uri.Builder()
            .scheme("https")
            .encodedAuthority("api.login.example")
            .appendEncodedPath(base);
        // The crumb and tcrumb for this username are written into the builder's query by appendTo,
        // before toString fixes the URL.
        QueryParams requestId = new QueryParams(manager);
        requestId.putCrumb(username);
        requestId.putTcrumb(username);
        requestId.appendTo(b);

        url = b.toString();
        return url;
    }

    private void authUserVerifyCode(final String username) {
        final Context context = getApplicationContext();
        try {
            AccountManager2 manager = (AccountManager2)AccountManager2.getInstance(context);
            NetworkClient mHttpClient = manager.getWebClient();
            String postUrl = buildUrl("api/v3/users/@me/services/send_code", manager, username);
            final AccountImpl account = (AccountImpl)manager.getAccount(username);
            // The cookie is looked up for the exact URL just built, so this step must come after
            // buildUrl.
            String cookie = account.getCookieForUri(Uri.parse(postUrl));
            Map<String, String> requestProperties = new HashMap<>();
            requestProperties.put("Cookie", cookie);
            JSONObject requestJSON = new JSONObject();
            // The username itself is used as the number, so username "12345" is sent as
            // phoneNumber "+12345", with an empty email.
            JsonHelper.put(requestJSON, "phoneNumber", "+" + username);
            JsonHelper.put(requestJSON, "email", "");
            JsonHelper.put(requestJSON, "appId", getApplicationContext().getPackageName());
            String jsonString = mHttpClient.postJson(postUrl, requestProperties, requestJSON.toString());
            // A null body saves nothing and sets no error, leaving any earlier referenceId in
            // place. The same happens when parsing fails or the referenceId key is missing,
            // because getString throws JSONException.
            if (jsonString != null) {
                String referenceId;
                try {
                    final JSONObject resultJSON = new JSONObject(jsonString);
                    referenceId = resultJSON.getString("referenceId");
                    saveReferenceId(context, referenceId);
                } catch (JSONException e) {
                    Log.e("AccountVerificationSvc", "Unable to parse the response body for sendCode call " + e.toString());
                }
            }
        } catch (ResponseException resultCode) {
            this.errorCode  = resultCode.responseCode;
            this.errorMessage =  resultCode.getMessage();
            this.errorDetail =  resultCode.responseBody;
        } catch (IOException e) {
            Log.e("AccountVerificationSvc", "Unable to add cookies header for sendCode call" + e.toString());
            // An IO failure gets a fixed local code and its message, while errorDetail keeps
            // whatever an earlier server failure left there.
            this.errorCode  = 2200;
            this.errorMessage =  e.getMessage();
        }
    }

    private void authUserVerifyCodeConfirm(String username, String code) {
        final Context context = getApplicationContext();
        try {
            AccountManager2 manager = (AccountManager2)AccountManager2.getInstance(context);
            NetworkClient mHttpClient = manager.getWebClient();
            String postUrl = buildUrl("api/v3/users/@me/services/verify_code", manager, username);
            final AccountImpl account = (AccountImpl)manager.getAccount(username);
            String cookie = account.getCookieForUri(Uri.parse(postUrl));
            Map<String, String> requestProperties = new HashMap<>();
            requestProperties.put("Cookie", cookie);
            JSONObject jsonObject = new JSONObject();
            // Surrounding whitespace from user input is stripped, so " 123456\n" is sent as
            // "123456".
            JsonHelper.put(jsonObject, "code", code.trim());
            SharedPreferences sharedPreferences = context.getSharedPreferences("asdk_shared_preferences", Context.MODE_PRIVATE);
            // Falls back to an empty string when no send has stored a reference.
            String referenceId = sharedPreferences.getString("com.yahoo.mobile.client.android.libs.account.referenceId", "");
            JsonHelper.put(jsonObject, "referenceId", referenceId);
            String jsonString = mHttpClient.postJson(postUrl, requestProperties, jsonObject.toString());
            // The reference is cleared once the post returns, whether or not the body is null. If
            // postJson throws, this line is skipped and the old reference stays for a retry.
            saveReferenceId(context, "");
            if (jsonString != null) {
                Log.d("AccountVerificationSvc", "Successfully verified: " + username);
            }
        } catch (ResponseException resultCode) {
            Log.e("AccountVerificationSvc", "Unable to add cookies header for verifyCode call" + resultCode.toString());
            this.errorCode  = resultCode.responseCode;
            this.errorMessage =  resultCode.getMessage();
            this.errorDetail =  resultCode.responseBody;
        } catch (IOException e) {
            Log.e("AccountVerificationSvc", "Unable to add cookies header for verifyCode call" + e.toString());
            this.errorCode  = 2200;
            this.errorMessage =  e.getMessage();
        }
    }

    /**
     * Shared by both paths; the send path writes the server's reference here and the verify path
     * writes an empty string to clear it.
     */
    private static void saveReferenceId(final Context context, final String referenceId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("asdk_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("com.yahoo.mobile.client.android.libs.account.referenceId", referenceId);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a verify handled later in the same process reads the new value.
        editor.apply();
    }
}
