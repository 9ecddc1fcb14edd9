/*
 * Base activity for the account sign-in screens, built on the platform's account authenticator
 * activity. onCreate loads the user id and launch flags from saved state or the launching intent,
 * then calls the subclass hooks initData and setUpViews, and onResume calls refreshUi. startSignIn
 * sends a SignInManager request for the account's guid. handleResult routes the outcome: success
 * returns the id, or first opens service selection when launched from settings; limited accounts
 * go to the sign-up upgrade screen; other failures go to onAuthError. onActivityResult finishes
 * this activity when those child screens report success.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import android.accounts.AccountAuthenticatorActivity;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.AccountEvents;
import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.account.SignInManager;
import com.yahoo.mobile.client.share.account.SignInManager.SignInParams;
import com.yahoo.mobile.client.share.account.SignInManager.SignInType;
import com.yahoo.mobile.client.share.account.SignInHandler.SignInState;
import com.yahoo.mobile.client.share.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAccountActivity extends AccountAuthenticatorActivity {

    protected AccountManager2 accountController;

    /**
     * Progress indicator set by subclasses; handleResult and onDestroy cancel it if it is still
     * showing.
     */
    protected ProgressDialog progressDialog;

    /**
     * Created with the activity, so it posts to the thread whose looper was current then, which is
     * the main thread.
     */
    protected Handler handler = new Handler();

    protected String yahooId;

    protected SignInManager signInRequest;

    /**
     * True only when the launching intent carried a non-blank yid; startSignIn passes it on as the
     * remember-account flag.
     */
    protected boolean autoSignIn = false;

    /**
     * When true, startSignIn passes no callback and a successful login opens service selection
     * instead of finishing at once.
     */
    protected boolean launchFromSettings = false;

    protected SignInType tapMode = SignInType.SINGLETAP;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // refreshUi runs before super.onResume on every resume, including the first one after
        // onCreate.
        refreshUi();
        if (this.isHiddenOnPause()) {
            setWindowVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // When the resource flag is set, the decor view is hidden from pause until the next
        // onResume shows it again.
        if (this.isHiddenOnPause()) {
            setWindowVisibility(View.GONE);
        }
        super.onPause();
    }

    private void setWindowVisibility(int visibility) {
        // With no window or decor view there is nothing to show or hide, so the call does nothing.
        if (this.getWindow() == null ||
                this.getWindow().getDecorView() == null) {
            return;
        }
        this.getWindow().getDecorView().setVisibility(visibility);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a progress dialog still on screen so its window does not outlive the activity;
        // handleResult nulls the field after its own cancel.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return super.onRetainNonConfigurationInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountController = (AccountManager2) AccountManager2.getInstance(this);
        // Recover state after config change
        if (savedInstanceState != null) {
            // After recreation only yid is read here. autoSignIn and launchFromSettings keep their
            // defaults until onRestoreInstanceState, which the platform calls after onStart, so
            // initData and setUpViews see both as false.
            yahooId = savedInstanceState.getString("yid");
        }
        // Load yid, and autosignin status from intent
        else {
            yahooId = getIntent().getStringExtra("yid");
            // A yid of only spaces counts as blank and leaves autoSignIn false.
            if (!Utils.isNullOrBlankText(yahooId)) {
                autoSignIn = true;
            }
            launchFromSettings = getIntent().getBooleanExtra("account_launch_from_setting", false);
            // The dark account background is applied only on a fresh launch from settings, and
            // only when the activity hides itself on pause.
            if (this.isHiddenOnPause() && launchFromSettings) {
                ColorDrawable drawable = new ColorDrawable(getResources()
                        .getColor(R.color.account_background_dark));
                this.getWindow().setBackgroundDrawable(drawable);
            }
        }

        // These hooks run only after yahooId is loaded, so subclasses can read it in both of them.
        initData();
        setUpViews();
    }


    private boolean isHiddenOnPause() {
        return getResources().getBoolean(R.bool.ACCOUNT_HIDE_ON_PAUSE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in onCreate and onRestoreInstanceState, or restored
        // state comes back empty.
        outState.putBoolean("account_launch_from_setting", launchFromSettings);
        outState.putString("yid", yahooId);
        outState.putBoolean("account_auto_sign_in", autoSignIn);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        launchFromSettings = savedInstanceState.getBoolean("account_launch_from_setting");
        yahooId = savedInstanceState.getString("yid");
        autoSignIn = savedInstanceState.getBoolean("account_auto_sign_in", false);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Once the window is attached, its surface uses a 32-bit RGBA pixel format.
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the search key on both down and up, so the default search action
        // never starts.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    protected final void startSignIn(final SignInType mode) {
        tapMode = mode;

        String loginTypeString = tapMode.toString();

        signInRequest = new SignInManager(this);

        // Notify the pending callback unless launched from settings
        AccountEvents callback;
        // When launched from settings, no listener is told the result; otherwise the controller's
        // pending callback receives it.
        if (launchFromSettings) {
            callback = null;
        } else {
            callback = accountController.pendingCallback;
        }
        // Resolve Yahoo id (username) to guid for sign in
        String guidUsername;
        // Sign-in uses the guid of the account stored under yahooId, not the id itself.
        guidUsername = accountController.getAccount(yahooId).getGuid();
        // autoSignIn doubles as the remember-account flag, and the login type is the string form
        // of the chosen SignInType.
        SignInParams params = new SignInParams.SignInParamsBuilder()
                .setUsername(guidUsername).setRememberAccount(autoSignIn)
                .setLoginType(loginTypeString).params;

        signInRequest.signIn(params, callback);

    }

    public final void handleResult(SignInState code, int resCode, String jStr) {

        // The dialog is cancelled and cleared only while the activity is not finishing, so a
        // second result does not cancel it again.
        if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }

        switch (code) {
            case SUCCESS:
                completeLogin(jStr);
                break;
            case FAILURE:
                // A failure with result code 107 completes the login just like SUCCESS, using the
                // same response string.
                if (resCode == 107) {
                    completeLogin(jStr);
                } else {
                    onAuthError(resCode, jStr);
                }
                break;
            case LIMITED_CAPABILITIES:
                try {
                    // optString yields an empty string for a missing key. If the JSON cannot be
                    // parsed, nothing is launched and the screen stays as it is.
                    JSONObject jResponse = new JSONObject(jStr);
                    String url = jResponse.optString("url");
                    String cookies = jResponse.optString("provisionalCookies");

                    Intent i = new Intent(this, SignUpActivity.class);
                    i.putExtra("request_code", 2);
                    i.putExtra("upgrade_url", url);
                    i.putExtra("provisional_cookies", cookies);
                    // Request code 922 is not matched in onActivityResult here, so that child's
                    // result does not finish this activity.
                    startActivityForResult(i, 922);
                } catch (JSONException e) {
                }
                break;
            default:
                onAuthError(resCode, jStr);
        }
    }

    private void completeLogin(String verifiedID) {

        // A blank response keeps the current yahooId; any other value replaces it and is what gets
        // returned.
        if (!Utils.isNullOrBlankText(verifiedID)) {
            yahooId = verifiedID;
        }

        if (!launchFromSettings) {
            // Suppress this account
            accountController.toggleAccountSuppression(yahooId, true);

            Intent i = new Intent();
            i.putExtra("yid", yahooId);
            // The caller receives RESULT_OK together with the final yid in the "yid" extra.
            setResult(Activity.RESULT_OK, i);
            finish();
        } else {
            // Need to first acquire service selection from user
            Intent i = new Intent(this, AccountServiceSelectActivity.class);
            i.putExtra("yid", yahooId);
            // onActivityResult matches request code 905 and finishes with RESULT_OK once service
            // selection succeeds.
            startActivityForResult(i, 905);
        }
    }

    protected final boolean shouldNotifyListener() {
        // True only when a pending callback exists, the activity was not launched from settings
        // and the intent asked for notify_listener.
        return accountController.pendingCallback != null
                && !launchFromSettings
                && getIntent().getBooleanExtra("notify_listener", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 905 counts only for a settings launch, while 910 passes the child's data on as this
        // activity's result. Any other code, or a result that is not OK, leaves the activity open.
        if (launchFromSettings && requestCode == 905
                && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (requestCode == 910
                && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    protected abstract void initData();

    protected abstract void setUpViews();

    protected abstract void refreshUi();

    protected abstract void onAuthError(int code, String spAuthStr);
}
