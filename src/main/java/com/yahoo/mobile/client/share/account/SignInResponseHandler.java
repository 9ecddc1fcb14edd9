/*
 * Relays the outcome of one sign-in attempt to its SignInCallback. Success and status events both
 * report success. Errors are first turned into the matching dialog, toast or sign-up screen on the
 * host activity and then passed on. When the host activity is finishing, errors produce neither UI
 * nor a callback.
 */
package com.yahoo.mobile.client.share.account;

import android.app.Activity;
import android.content.Intent;

import com.yahoo.mobile.client.share.account.controller.activity.AccountDialogs;
import com.yahoo.mobile.client.share.account.controller.activity.SignUpActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class SignInResponseHandler implements AccountEvents {

    final AccountRepositoryImpl outer;
    final AccountRepositoryImpl.SignInCallback callback;
    final Activity hostActivity;
    final String yid;

    SignInResponseHandler(AccountRepositoryImpl accController,
                          AccountRepositoryImpl.SignInCallback cb,
                          Activity activity,
                          String accountId) {
        outer = accController;
        callback = cb;
        hostActivity = activity;
        yid = accountId;
    }

    @Override
    public void onSuccess(String username) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onStatus(String statusMessage) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // Returning here also skips callback.onError.
        if (hostActivity.isFinishing()) {
            return;
        }

        switch (errorCode) {
            case 100:
            case 200:
                outer.showSessionExpired(hostActivity, yid, false);
                break;
            // The error message is expected to be JSON. Missing "url" or "provisionalCookies" keys
            // become empty strings through optString. A message that is not JSON is shown as a
            // plain dialog instead.
            case 1261:
                JSONObject jsObject;
                try {
                    jsObject = new JSONObject(errorMessage);
                    String upgradeUrl = jsObject.optString("url");
                    String provisionalCookies = jsObject.optString("provisionalCookies");

                    Intent signUpIntent = new Intent(hostActivity, SignUpActivity.class);
                    signUpIntent.putExtra("request_code", 2);
                    signUpIntent.putExtra("upgrade_url", upgradeUrl);
                    signUpIntent.putExtra("provisional_cookies", provisionalCookies);
                    // The sign-up screen opens for a result with request code 922, so the host
                    // activity receives its outcome.
                    hostActivity.startActivityForResult(signUpIntent, 922);
                } catch (JSONException je) {
                    AccountDialogs.showMessageDialog(hostActivity, errorMessage);
                }
                break;
            case 2300:
            case 2302:
            case 2304:
                AccountDialogs.showMessageDialog(hostActivity, errorMessage);
                break;
            case 2301:
                AccountDialogs.showAirplaneModeDialog(hostActivity);
                break;
            case 2303:
            case 2306:
                AccountDialogs.showNetworkAuthDialog(hostActivity);
                break;
            // Codes with no case of their own show the message as a toast.
            default:
                AccountDialogs.showToast(hostActivity, errorMessage);
        }

        // Runs after the UI step for every error handled while the activity is not finishing.
        if (callback != null) {
            callback.onError(errorCode, errorMessage);
        }
    }
}
