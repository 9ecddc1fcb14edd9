/*
 * Listens for an incoming verification SMS and reports the outcome as a one-field JSON web
 * response. start() launches a task and attaches two listeners. The success listener registers a
 * broadcast receiver for retrieved SMS, and both listeners open a shared ConditionVariable.
 * awaitResponse() waits on that variable, then polls the shared smsStatus while it still reads
 * listening, and finally serializes the last key/value pair. The receiver sets smsStatus from the
 * retrieved message and, when a user is signed in, forwards the code for verification.
 */
package com.yahoo.mobile.client.share.account.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.webkit.WebResourceResponse;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.mx;
import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.account.AccountVerificationService;
import com.yahoo.mobile.client.share.logging.Log;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountSmsRetriever {
    /**
     * Holds one key/value pair. The key is either code, with the SMS text as value, or status,
     * with a state or error description as value.
     */
    public static final class SmsStatus {
        /** Status key. */
        public String key;

        /** Status value. */
        public String value;

        public SmsStatus(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public class SmsBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                if (status != null) {
                    switch (status.f) {
                    case 0: // success
                        String message = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                        // An empty message still ends listening: smsStatus becomes code with an
                        // empty value, which stops the polling in awaitResponse.
                        if (!TextUtils.isEmpty(message)) {
                            smsStatus = new SmsStatus("code", message);
                            String currentAccount = AccountManager2.getInstance(context).getCurrentUserId();
                            // Verification is requested only when a current user id exists. It
                            // sends that account's guid and the full message text.
                            if (!TextUtils.isEmpty(currentAccount)) {
                                AccountVerificationService.verifyCode(
                                        context,
                                        AccountManager2.getInstance(context).getAccount(currentAccount).getGuid(),
                                        smsStatus.value);
                            }
                        } else {
                            smsStatus = new SmsStatus("code", "");
                        }
                        break;
                    case 15:
                        smsStatus = new SmsStatus("status", "timed out");
                        break;
                    case 10:
                        smsStatus = new SmsStatus("status", "incorrect number of certificates");
                        break;
                    case 13:
                        smsStatus = new SmsStatus("status", "app collision");
                        break;
                    default:
                        // Values not listed above are reported as decimal text; for example, 7
                        // becomes the string 7.
                        smsStatus = new SmsStatus("status", Integer.toString(status.f));
                        break;
                    }
                }
                // This runs for every matching broadcast, even when status is null, so the
                // receiver handles at most one SMS retrieval.
                context.unregisterReceiver(this);
            }
        }
    }

    public SmsBroadcastReceiver smsReceiver;
    public SmsStatus smsStatus;
    com.google.android.gms.d.e_2<Void> startTask;
    com.google.android.gms.d.c_2<Void> successListener;
    com.google.android.gms.d.b_2 failureListener;
    /**
     * Either listener opens this, so awaitResponse stops waiting once the task has settled.
     */
    ConditionVariable smsWaitLock = new ConditionVariable();

    public final void start(final Context context) {
        startTask = new mx(context).a();
        successListener = new com.google.android.gms.d.c_2<Void>() {
            @Override
            public void a() {
                smsStatus = new SmsStatus("status", "listening");
                IntentFilter f = new IntentFilter();
                f.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
                smsReceiver = new SmsBroadcastReceiver();
                context.registerReceiver(smsReceiver, f);
                // The lock opens only after the receiver is registered and the status reads
                // listening, so awaitResponse starts polling against that state.
                smsWaitLock.open();
            }
        };
        startTask.a(successListener);

        failureListener = new com.google.android.gms.d.b_2() {
            @Override
            public void a(Exception e) {
                smsStatus = new SmsStatus("status", e.toString());
                smsWaitLock.open();
            }
        };
        startTask.a(failureListener);

        smsStatus = new SmsStatus("status", "not started listening");
    }

    public final WebResourceResponse awaitResponse() {
        // If neither listener fires within 15 seconds, the status is not listening, so the loop
        // below is skipped and that status is returned as it stands.
        smsWaitLock.block(15 * DateUtils.SECOND_IN_MILLIS);
        int numSecondsRemaining = 20;
        // Polls once a second for up to 20 seconds. The receiver replacing smsStatus ends the loop
        // early, and an interrupt ends it at once. The worst case is about 35 seconds in total.
        while ("listening".equals(smsStatus.value) && numSecondsRemaining > 0) {
            try {
                Thread.sleep(1 * DateUtils.SECOND_IN_MILLIS);
                numSecondsRemaining--;
            } catch (InterruptedException e) {
                numSecondsRemaining = 0;
            }
        }
        String jsonBlob = toJson(smsStatus.key, smsStatus.value);
        return new WebResourceResponse("application/json", "UTF-8",
                new ByteArrayInputStream(jsonBlob.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Builds a one-field JSON object; for example, (status, listening) gives
     * {"status":"listening"}. It returns an empty string if JSONObject rejects the input.
     */
    public static String toJson(String key, String value) {
        JSONObject result = new JSONObject();
        try {
            result.put(key, value);
            return result.toString();
        } catch (JSONException e) {
            Log.errorWithThrowable("AccountSmsRetriever", e);
            return "";
        }
    }
}
