/*
 * Runs the web sign-in flow inside BaseWebViewActivity. onCreate reads its flags from the saved
 * bundle, or else from the launch intent, before the base class is created. getInitialUrl turns
 * signInUri into the page URL by appending configured, debug and flow-specific query parameters.
 * The back key either defers to loadPendingUrl, leaves from the sign-in page, or asks for
 * confirmation before returning to sign-in from any other page. Each exit goes through
 * finishWithResult, which may post a status for result codes 1 and 2 and then always calls finish.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.account.AccountMarker;
import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.account.model.QueryParams;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.controller.DialogUtils;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class SignInWebActivity extends BaseWebViewActivity {

    /**
     * Prefix used by onBackPressed to tell that the sign-in page is showing, and the base of the
     * URL built in getInitialUrl. restartPage replaces it with AccountManager2.getWebLoginUrl.
     * When it is null or blank, getInitialUrl returns getSlccUrl unchanged.
     */
    private String signInUri;
    private String signInMethod;

    /** True if this was launched from SSO service */
    private boolean launchedBySso;
    /**
     * When true, getInitialUrl adds nr=1 to the sign-in URL.
     */
    private boolean noRedirect;
    /**
     * Assigned in onCreate before super.onCreate, and read by onBackPressed and getInitialUrl.
     */
    private AccountManager2 accountSession;
    /**
     * True when the activity was started to fetch a scrumb.
     */
    private boolean fetchScrumb = false;

    /**
     * Static, so it is shared by every instance; finishWithResult maps result codes to status
     * messages only when it is non-null.
     */
    private static AccountMarker accountConfig;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(final Bundle state) {

        // A saved bundle takes priority over the intent extras, so a recreated activity keeps
        // values changed at runtime, such as a signInUri replaced by restartPage.
        if (state != null) {
            signInUri = state.getString("signin_uri");
            signInMethod = state.getString("signin_method");
            fetchScrumb = state.getBoolean("fetch_scrumb", false);
            launchedBySso = state.getBoolean("launched_by_sso", false);
            launchedFromSettings = state.getBoolean("account_launch_from_setting", false);
            noRedirect = state.getBoolean("no_redirect", false);
        } else {
            signInUri = getIntent().getStringExtra("signin_uri");
            signInMethod = getIntent().getStringExtra("signin_method");
            fetchScrumb = getIntent().getBooleanExtra("fetch_scrumb", false);
            launchedBySso = getIntent().getBooleanExtra("launched_by_sso", false);
            launchedFromSettings = getIntent().getBooleanExtra("account_launch_from_setting", false);
            noRedirect = getIntent().getBooleanExtra("no_redirect", false);
        }

        // All fields are set before super.onCreate, so any overridden hook the base class may call
        // during creation, such as getInitialUrl, sees them filled.
        accountSession = (AccountManager2) AccountManager2.getInstance(this);
        super.onCreate(state);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Log sign-in screen event for reporting and analytics
        AccountUtils.logScreen("asdk_web_signin_screen");
    }

    @Override
    public void onBackPressed() {

        // Null or blank until the web view has loaded its first page.
        String url = webView.getUrl();

        // The web view has no URL yet.
        if (Utils.isNullOrBlankText(url)) {
            // With no page loaded, back ends the operation: result 2 when fetching a scrumb,
            // otherwise 4. For example, fetchScrumb true leads to finishAccountOperation(2) and
            // then finishWithResult(2), which posts "Operation Cancelled" when accountConfig is
            // set.
            finishAccountOperation(fetchScrumb ? 2 : 4);
            return;
        }

        // A true result means the back press was already used up by loading a pending URL.
        if (loadPendingUrl()) {
            return;
        }

        // On the sign-in page itself, the cancel event is logged first; the code then decides
        // whether to hand off to SSOActivity.
        if (signInUri != null && url.startsWith(signInUri)) {
            onStartHook();
            // True whenever launchedBySso is set. Otherwise it needs all of the following: not
            // launched from settings, not fetching a scrumb, no yahooId, the notify_listener
            // extra, and a non-null collectAccounts(true).
            boolean notifyListener =
                (!launchedFromSettings && !fetchScrumb && Utils.isNullOrBlankText(yahooId)
                    && getIntent().getBooleanExtra("notify_listener", false)
                    && accountSession.collectAccounts(true) != null)
                || launchedBySso;

        	if(notifyListener) {

                // SSOActivity is started with request code 921, and this activity then finishes
                // with result 4, for which finishWithResult posts no status.
                Intent intent = new Intent(this, SSOActivity.class);
                intent.putExtra("notify_listener", true);
        	    startActivityForResult(intent, 921);
        		finishWithResult(4);

        	} else {
                // The pending callback gets onError(0, null) and is then cleared, so it is not
                // reported again.
                if (shouldNotifyListener()) {
                    accountSession.pendingCallback.onError(0, null);
                    accountSession.pendingCallback = null;
                }
                if (fetchScrumb) {
                    finishWithResult(2);
                } else {
                    super.onBackPressed();
                }
            }
        } else {
            // Off the sign-in page, a dialog asks for confirmation. "No" only dismisses it. "Yes"
            // logs a flow-specific cancel event and restarts at sign-in. The message is empty when
            // the page URL is blank.
            final Dialog dlg = new Dialog(this);
            DialogUtils.showTwoButtonDialog(dlg, Utils.isNullOrBlankText(webView.getUrl())
                ? ""
                : getString(R.string.account_back_to_sign_in_warning),
                getString(R.string.yahoo_account_no), new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                }
            } , getString(R.string.yahoo_account_yes), new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                    String url = webView.getUrl();
                    if (!Utils.isNullOrBlankText(url)) {
                        String method = null;
                        // Prefixes are tested in order and the first match wins. For example, a
                        // URL starting with ACCOUNT_SIGNUP_CORE_URL logs a_method "cancel_signup".
                        // A URL that matches none logs nothing but still restarts.
                        if (url.startsWith(getString(R.string.ACCOUNT_SECOND_LC_CORE_LINK))) {
                            method = "2lc";
                        }
                        else if (url.startsWith(getString(R.string.ACCOUNT_SIGNUP_CORE_URL))) {
                            method = "signup";
                        }
                        else if (url.startsWith(getString(R.string.ACCOUNT_RECOVERY_CORE_URL))) {
                            method = "recovery";
                        }
                        else if (url.startsWith(getString(R.string.ACCOUNT_FACEBOOK_SIGNIN_CORE_URL))
                                || url.startsWith(getString(R.string.ACCOUNT_3PA_URL_1).substring(0, 41))) {
                            method = "fb";
                        }
                        else if (url.startsWith(getString(R.string.ACCOUNT_GOOGLE_SIGNIN_CORE_URL))) {
                            method = "google";
                        }
                        if (method != null) {
                            EventParams params = new EventParams();
                            params.put("a_method", "cancel_" + method);
                            AccountUtils.logEvent("asdk_cancel", true, params);
                        }
                    }
                    restartPage();
                }
            });

            dlg.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so an account removed while this screen was paused ends the
        // scrumb fetch with result 1 ("Account Removed from device").
        if (fetchScrumb) {
            Set<String> accounts = AccountManager2.getInstance(getApplicationContext()).getAccountIds();
            if (accounts == null || !accounts.contains(yahooId)) {
                // The account is no longer on the device
                finishWithResult(1);
            }
        }
    }

    @Override
    protected final String getDefaultMethod() {
        return "signin_handoff_web";
    }

    @Override
    protected final int getHandoffType() {
        return 1;
    }

    @Override
    protected final void restartPage() {
        // signInUri is refreshed before delegating, so the restarted flow and the saved state hold
        // the current web login URL.
        signInUri = AccountManager2.getWebLoginUrl(getApplicationContext());
        super.restartPage();
    }

    @Override
    protected final String getInitialUrl() {
        if (Utils.isNullOrBlankText(signInUri)) {
            return getSlccUrl();
        }
        AccountUtils.YahooLocale.forLocale(Locale.getDefault());
        // buildUpon keeps any query already in signInUri, and the parameters are appended after
        // it. For example, with noRedirect true and a blank partner string, .done, aembed=1 and
        // nr=1 are added but .partner is not.
        Uri.Builder uriBuilder = Uri.parse(signInUri).buildUpon();
        QueryParams params = new QueryParams(accountSession);
        params.putAllPairs(getResources()
            .getStringArray(R.array.YAHOO_ACCOUNT_SIGN_IN_SIGN_UP_PARAMS));
        params.loadDebugParams(getApplicationContext());

        // set up DONE URL
        params.put(".done", getSlccUrl());
        params.put("aembed", "1");

        if (!Utils.isNullOrBlankText(yahooId)) {
            params.put("login", yahooId);
        }

        String partnerName = getString(R.string.ACCOUNT_SIGNIN_PARTNER);
        if (!Utils.isNullOrBlankText(partnerName)) {
            params.put(".partner", partnerName);
        }

        if (noRedirect) {
            params.put("nr", "1");
        }

        params.appendTo(uriBuilder);
        String uriStr = uriBuilder.toString();

        return uriStr;
    }

    @Override
    protected final void onStartHook() {
        EventParams eventParams = new EventParams();
        eventParams.put("a_method", "cancel_signin");
        AccountUtils.logEvent("asdk_cancel", true, eventParams);
    }

    @Override
    protected final boolean useCache() {
        return true;
    }

    @Override
    protected final void handleWebUrl(WebView view, final Map<String, String> queryParams) {
        // Reloads the initial URL into the given view directly; unlike restartPage, this does not
        // refresh signInUri first.
        showMessage(getString(R.string.account_token_handoff_error));
        // Restart to the beginning of the user flow
        view.loadUrl(getInitialUrl());
    }

    @Override
    protected final void onPrepareSync() {
        // The account's email serves as the scope; when it is blank, status 6 is posted and
        // nothing else runs.
        String scope = AccountManager2.getInstance(this).getAccount(yahooId).getEmail();
        if (Utils.isNullOrBlankText(scope)) {
            postStatus(6,
                "App is not configured for requesting scrumb");
            return;
        }

        new Handler().post(new Runnable(){
            @Override
            public void run() {
            }
        });
    }

    protected final class SignInWebViewClient extends AccountWebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            String signUpURL = getResources().getString(R.string.SIGNUP_URL);
            // Sign-up pages are loaded by this activity with cookie headers for yahooId; returning
            // true tells WebView the load is already handled.
            if (url.startsWith(signUpURL)) {
                // Load sign up pages with the custom headers
                webView.loadUrl(url, buildCookieHeaders(url, yahooId));
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    protected synchronized final AccountWebViewClient getWebViewClient() {
        // Created lazily once; synchronized so that concurrent callers receive the same client.
        if (webViewClient == null) {
            webViewClient = new SignInWebViewClient();
        }
        return webViewClient;
    }

    private void finishAccountOperation(final int resultCode) {
        AccountManager2 accountSession = (AccountManager2) AccountManager2.getInstance(getApplicationContext());
        // Every branch finishes with the same code. Only when collectAccounts(true) is null and
        // shouldNotifyListener is true is the pending callback sent onError and cleared, after
        // finish has been called.
        if (accountSession.collectAccounts(true) != null) {
            finishWithResult(resultCode);
            return;
        }
        else if (shouldNotifyListener()) {
            finishWithResult(resultCode);
            accountSession.pendingCallback.onError(0, null);
            accountSession.pendingCallback = null;
        }
        else {
            finishWithResult(resultCode);
        }
    }

    private void finishWithResult(int resultCode) {
        if (accountConfig != null) {
            // Result 1 posts status 2 and result 2 posts status 5; any other code, such as 4,
            // posts nothing. finish runs in every case.
            switch (resultCode) {
                case 1:
                    postStatus(2,
                        "Account Removed from device");
                    break;
                case 2:
                    postStatus(5,
                        "Operation Cancelled");
                    break;
                default:
                    break;
            }
        }
        finish();
    }

    private void postStatus(final int statusCode, final String message) {
        new Handler().post(new Runnable(){
            @Override
            public void run() {
            }
        });
    }

    @Override
    protected final void showNoInternetDialog() {
        showDialog(getString(R.string.account_no_internet_connection),
            getString(R.string.account_ok), false,
            new DialogCallback(){
                @Override
                public void onDone() {
                    // Dismissing the no-internet dialog ends the operation with result 4.
                    finishAccountOperation(4);
                }
            });
    }

    @Override
    protected final void showAirplaneMode() {
        showAirplaneModeDialog(new DialogCallback(){
            @Override
            public void onDone() {
                finishAccountOperation(4);
            }
        });
    }

    /**
     * Overridden to update sign-in-specific instance variables.
     */
    @Override
    protected void onSaveInstanceState(final Bundle savedInstanceState) {
        // These keys must match the ones read in onCreate; change both together.
        savedInstanceState.putString("signin_uri", signInUri);
        savedInstanceState.putString("signin_method", signInMethod);
        savedInstanceState.putBoolean("fetch_scrumb", fetchScrumb);
        savedInstanceState.putBoolean("launched_by_sso", launchedBySso);
        savedInstanceState.putBoolean("account_launch_from_setting", launchedFromSettings);
        savedInstanceState.putBoolean("no_redirect", noRedirect);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public final boolean shouldFinish() {
        return false;
    }

    @Override
    final String getScreenName() {
        return "sign_in";
    }
}
