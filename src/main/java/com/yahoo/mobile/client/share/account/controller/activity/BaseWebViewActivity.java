/*
 * Hosts account web pages in a WebView and connects them to the account manager. onCreate restores
 * state and clears stored cookies; once they are gone or the retries run out, initPage checks the
 * start URL, configures the WebView, injects cookies and loads the page, either directly or
 * through CacheTask. AccountWebViewClient answers a few request URLs locally with JSON (device
 * accounts, phone-number hints, SMS codes). It also turns navigations to the transport host into
 * actions: open a URL, refresh cookies, dismiss, or log in with an slcc. A login runs through
 * startLogin (which may sign the current user out first) and then LoginTask, and its outcome
 * reaches onLoginResult, which shows an error, reloads a done URL or finishes with a result.
 * Fields such as doneUrl, slccValue, inAuthFlow, phoneNumber and the dialog flags carry state
 * between these callbacks.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.auth.api.credentials.Credential;
import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.Account2;
import com.yahoo.mobile.client.share.account.AccountBroadcasts;
import com.yahoo.mobile.client.share.account.AccountEvents;
import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.account.AccountVerificationService;
import com.yahoo.mobile.client.share.account.NetworkClient;
import com.yahoo.mobile.client.share.account.SignInHandler;
import com.yahoo.mobile.client.share.account.SignOutHandler;
import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.account.intent.ContextHolder;
import com.yahoo.mobile.client.share.account.c.a.ResponseException;
import com.yahoo.mobile.client.share.account.controller.AccountErrors;
import com.yahoo.mobile.client.share.account.controller.AccountSmsRetriever;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.controller.CaptivePortalDetector;
import com.yahoo.mobile.client.share.account.controller.AccountConstants;
import com.yahoo.mobile.client.share.account.controller.DialogUtils;
import com.yahoo.mobile.client.share.account.controller.PhoneNumberHintProvider;
import com.yahoo.mobile.client.share.account.controller.TelemetryLogger;
import com.yahoo.mobile.client.share.account.controller.TrustedUrlChecker;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class can be extended to use a web page and to add the functionality regarding cookie sync
 */
public abstract class BaseWebViewActivity extends AppCompatActivity {

    private static final String TAG = "BaseWebViewActivity";
    /**
     * The host of this URI marks the navigations that shouldOverrideUrlLoading consumes instead of
     * loading; getSlccUrl and getDismissUrl build their URLs from it by adding a query parameter
     * or a path segment.
     */
    private static final Uri TRANSPORT_URL = Uri.parse(
            "https://mobileexchange.yahoo.com");
    /**
     * These keys are shared by the launching intent's extras and the saved-instance bundle, so
     * onCreate reads the same names from whichever source applies.
     */
    private static final String KEY_PROVISIONAL_COOKIES = "provisional_cookies";
    private static final String KEY_YAHOO_ID = "yid";
    private static final String KEY_RETRY_COUNT = "retry_count";
    /**
     * Used only as the key of an extra in the result intent built by onLoginResult.
     */
    private static final String KEY_SLCC_LOGIN = "slcc_login";

    /**
     * Checked in onStart; returning true finishes the activity before any page work continues.
     */
    public abstract boolean shouldFinish();

    /**
     * When set, the next loadUrl goes straight to the WebView instead of through CacheTask;
     * loadUrl clears the flag, so it affects a single load only.
     */
    protected boolean forceLoad;

    /**
     * Interface that is used in dialog callbacks.
     */
    protected interface DialogCallback {
        /**
         * Holds the two action codes; VALUES lists them in OK, CANCEL order, and the constructor
         * is not public.
         */
        final class DialogAction {
            /** constant value to identify user cancelled a dialog.*/
            public static final int CANCEL = 2;
            /** constant value to identify user initiated ahead a dialog.*/
            public static final int OK = 1;
            private static final int[] VALUES = { OK, CANCEL };

            protected DialogAction() {
            }
        }

        /**
         * Callback when the dialog is closed.
         */
        void onDone();
    }

    /**
     * Exchanges an slcc value off the main thread, then updates accounts, broadcasts, metrics and
     * the activity on the main thread. Telemetry opens in the constructor and a notify timer
     * starts after the fetch; onPostExecute and onCancelled both stop that timer and finish the
     * telemetry, and AsyncTask calls only one of them for a run.
     */
    public static final class LoginTask extends AsyncTask<String, Void, String> {

        protected final BaseWebViewActivity activity;
        private int errorCode;
        private String errorMessage;
        private String signinProvider, signinMethod;
        private Map<String, String> params;
        private AccountManager2 accountManager;

        /**
         * Telemetry begins at construction, so the measured login time includes any wait before
         * the executor runs doInBackground.
         */
        public LoginTask(BaseWebViewActivity activity, AccountManager2 accountManager,
                String signinProvider, String signinMethod, Map<String, String> params) {
            this.activity = activity;
            this.signinProvider = signinProvider;
            this.signinMethod = signinMethod;
            this.params = params;
            this.accountManager = accountManager;
            TelemetryLogger telemetryLogger = TelemetryLogger.getInstance();
            telemetryLogger.start("asdk_login");
            telemetryLogger.addAttribute("asdk_login_type", "signin_userpwd");
        }

        @Override
        protected String doInBackground(String... params) {
            // Only params[0] is read. A null first element skips the fetch and returns null, which
            // onPostExecute treats as a failure with errorCode still 0; that value is then mapped
            // to 100.
            String slcc = null;
            if (params[0] != null) {
                // Checking for cancellation before the network call avoids starting a fetch whose
                // result would be discarded by onCancelled.
                if (isCancelled()) {
                    return null;
                }
                try {
                    slcc = accountManager.fetchSlccCookie(params[0], this);
                } catch (SignInHandler.SignInException e) {
                    // On SignInException the code and message are kept for onPostExecute, and slcc
                    // stays null so the failure branch runs.
                    errorCode = e.errorCode;
                    errorMessage = e.errorMessage;
                } finally {
                    // This runs after the fetch whether it succeeded or threw, so the notify timer
                    // is running when onPostExecute or onCancelled stops it.
                    TelemetryLogger.getInstance().startTimer("asdk_notify_ms");
                }
            }
            return slcc;
        }

        @Override
        protected void onPostExecute(String yid) {
            super.onPostExecute(yid);

            TelemetryLogger telemetryLogger = TelemetryLogger.getInstance();
            EventParams rmLoginParams = new EventParams();
            EventParams loginMetaData = new EventParams();

            if (!Utils.isNullOrBlankText(yid)) {
                // Outside the settings flow, any pending callback gets the id and is then set to
                // null, so it fires at most once per registration. When launched from settings,
                // removeAccount is called only in single-user mode.
                if (!activity.launchedFromSettings) {
                    accountManager.removeAccount(yid);
                    AccountEvents listener = accountManager.pendingCallback;
                    // verifyPhone is set by executeLogin from the verifyphone call parameter; when
                    // true, a verification code is requested for this account's guid.
                    if (activity.verifyPhone) {
                        Account2 account = accountManager.getAccount(yid);
                        AccountVerificationService.sendCode(accountManager.appContext,
                                account.getGuid());
                    }

                    if (listener != null) {
                        listener.onStatus(yid);
                        accountManager.pendingCallback = null;
                    }
                } else if (accountManager.singleUserMode) {
                    accountManager.removeAccount(yid);
                }

                // onPrepareSync is a subclass hook and is invoked only once the manager reports it
                // is initialized.
                if (AccountManager2.isInitialized()) {
                    activity.onPrepareSync();
                }
                // An a_err of 1 marks success in the sign-in metric, while the failure branch
                // stores the raw error code in the same field.
                loginMetaData.put("a_err", 1);
                rmLoginParams.put("a_ua", activity.userAgent);
                logMetric(
                        "asdk_web_" + activity.getScreenName() + "_slcc", rmLoginParams, false);
                Account2 account = accountManager.getAccount(yid);
                // A handoff type of 1 sends a signed-in broadcast; any other value sends the
                // cookies-refreshed intent carrying the account name. The base getHandoffType
                // returns 0.
                if (activity.getHandoffType() == 1) {
                    AccountBroadcasts.sendAccountBroadcast(activity,
                            new AccountBroadcasts.SignedInIntentBuilder(account.getGuid())
                                    .build());
                } else {
                    AccountBroadcasts.AccountIdentity identity =
                            new AccountBroadcasts.AccountIdentity(account.getGuid());
                    Intent refreshIntent = new Intent("com.yahoo.android.account.cookies.refreshed");
                    refreshIntent.putExtra("accountName", identity.accountName);
                    refreshIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AccountBroadcasts.sendAccountBroadcast(activity, refreshIntent);
                }

                accountManager.listeners.notifyListeners();

            } else {
                loginMetaData.put("a_err", errorCode);
                telemetryLogger.addAttribute("asdk_error_code", String.valueOf(errorCode));
                // Codes below 1200 are replaced by 100 with the generic handoff message, and codes
                // from 1200 up keep their own message. For example, 500 becomes 100 but 1250 is
                // reported as 1250. The telemetry attribute set above still holds the raw code.
                if (errorCode < 1200) {
                    errorCode = 100;
                    errorMessage = activity.getString(R.string.account_token_handoff_error);
                }
                rmLoginParams.put("a_err_code", errorCode);
                rmLoginParams.put("a_err_desc", errorMessage);
                logMetric(
                        "asdk_web_" + activity.getScreenName() + "_slcc_error", rmLoginParams, false);

            }

            telemetryLogger.stopTimer("asdk_notify_ms");
            telemetryLogger.finish(activity);

            // The count is read after any account changes above, so it reflects the state after
            // this login attempt.
            loginMetaData.put("a_nitems", accountManager.getAccountCount());
            loginMetaData.put("a_pro", signinProvider);
            loginMetaData.put("a_bind", "y");
            loginMetaData.put("a_method", signinMethod);
            logMetric("asdk_signin", loginMetaData, true);
            // Reached on both success and failure; onLoginResult decides between an error dialog,
            // a reload of the done URL and finishing.
            activity.onLoginResult(yid, errorCode, errorMessage);
        }

        @Override
        protected void onCancelled() {
            // Code 102 goes both to telemetry and to onLoginResult. Because the id there is null,
            // the cancelled message is shown and OK restarts the page.
            TelemetryLogger telemetryLogger = TelemetryLogger.getInstance();
            // abort notify and total timer;
            telemetryLogger.stopTimer("asdk_notify_ms");
            telemetryLogger.addAttribute("asdk_error_code", "102");
            telemetryLogger.finish(activity);
            EventParams rmLoginParams = new EventParams();
            rmLoginParams.put("a_ua", activity.userAgent);
            logMetric(
                    "asdk_web_" + activity.getScreenName() + "_slcc_cancel", rmLoginParams, false);
            activity.onLoginResult(null, 102,
                    activity.getString(R.string.account_login_cancelled));
        }
    }

    /**
     * Class is used to perform URL request in the background.
     */
    final class CacheTask extends AsyncTask<PageRequest, Void, String> {

        /**
         * errorCode and errorSubcode are filled only when fetchText throws; onPostExecute passes
         * them to showErrorWithCode to pick the message.
         */
        private int errorCode;
        private int errorSubcode;
        /**
         * Assigned in doInBackground and read in onPostExecute as the base URL of the loaded HTML.
         */
        private PageRequest request;

        /**
         * Asynchronously retrieve requested page.
         *
         * @param requests
         *            page requests. Only the first one is used.
         * @return Requested page as String.
         */
        @Override
        protected String doInBackground(PageRequest... requests) {
            EventParams cachingMetaData = new EventParams();
            // Only the path of the URL goes into the metric, not the full URL.
            if (!Utils.isNullOrBlankText(requests[0].url)) {
                Uri actionUri = Uri.parse(requests[0].url);
                String mUrlPath = actionUri.getPath();
                cachingMetaData.put("a_path", mUrlPath);
            }
            logMetric("asdk_web_" + getScreenName() + "_caching_start", cachingMetaData, false);
            NetworkClient client = ((AccountManager2) AccountManager2.getInstance(
                    BaseWebViewActivity.this)).getWebClient();
            // Starts empty so that a failed fetch returns a blank string, which onPostExecute
            // turns into an error dialog.
            String data = "";
            try {
                request = requests[0];
                data = client.fetchText(requests[0].url, requests[0].headers);
            } catch (ResponseException e) {
                errorCode = e.responseCode;
                errorSubcode = e.errorType;
                cachingMetaData.put("a_err_code", errorCode);
                cachingMetaData.put("a_err_desc", e.toString());
                logMetric("asdk_web_" + getScreenName() + "_caching_error", cachingMetaData, false);
            }
            return data;
        }

        /**
         * Method called after the page is loaded from a network or notify
         * of the error cases like internet issues.
         * @param data Response from the network
         */
        @Override
        protected void onPostExecute(String data) {
            // A result that arrives after finish has begun is dropped rather than loaded into a
            // closing activity.
            if (isFinishing()) {
                return;
            }

            // A blank body goes to showErrorWithCode, whether it came from an exception or from an
            // empty response. With no exception, both codes are still 0.
            if (Utils.isNullOrBlankText(data)) {
                showErrorWithCode(errorCode, errorSubcode);
                return;
            }

            EventParams onPostExecuteMetaData = new EventParams();
            if (!Utils.isNullOrBlankText(request.url)) {
                Uri actionUri = Uri.parse(request.url);
                String mUrlPath = actionUri.getPath();
                onPostExecuteMetaData.put("a_path", mUrlPath);
            }
            logMetric("asdk_web_" + getScreenName() + "_caching_finish", onPostExecuteMetaData, false);
            // cacheLoaded is set before loadDataWithBaseURL so that onPageStarted skips its
            // connectivity check for this locally supplied page; onPageStarted clears the flag
            // again.
            getWebViewClient().cacheLoaded = true;
            // Using the request URL as both base URL and history URL resolves relative links
            // against the original address, and getUrl later returns that address.
            webView.loadDataWithBaseURL(request.url, data, "text/html", "UTF-8", request.url);
            hideProgress();
        }
    }

    /**
     * Pairs a URL with the Cookie headers built for it, so CacheTask fetches with the same headers
     * loadUrl would have given the WebView.
     */
    static final class PageRequest {
        String url;
        Map<String, String> headers;

        PageRequest(String url, Map<String, String> headers) {
            this.url = url;
            this.headers = headers;
        }
    }

    /**
     * True between onResume and onPause; showDialog with checkResume set drops the dialog while
     * this is false.
     */
    protected boolean resumed = false;
    /**
     * When true, a successful login also opens the service selection screen, and the pending
     * listener is neither notified nor cleared.
     */
    protected boolean launchedFromSettings = false;
    protected String yahooId;
    protected ProgressDialog progressDialog;
    /**
     * JSON object text mapping cookie names to values. When non-blank it takes priority over the
     * account manager's cookies in both buildCookieHeaders and initPage.
     */
    protected String provisionalCookies;
    /**
     * Saved and restored with the instance state, and reset to 0 on a fresh start.
     */
    protected int retryCount;
    /**
     * Prevents stacking connection dialogs in handleNoConnection; the dialogs' buttons reset it to
     * false.
     */
    private boolean airplaneDialogShown = false;

    /**
     * Lets shouldInterceptRequest post the contacts-permission dialog at most once per activity
     * instance.
     */
    boolean askPermission = true;

    /**
     * Customized WebView client. Handles cases when login and create account
     * buttons are clicked.
     */
    protected AccountWebViewClient webViewClient;
    /** UseragentStrings.*/
    protected String userAgent;
    /** A task to perform Updating the cookie.*/
    AsyncTask<Account2, Void, Boolean> refreshTask;
    /**
     * Page to reload after a login or cookie refresh, taken from the .done or done call parameter;
     * reloadWithParams needs it to be non-null.
     */
    protected String doneUrl;
    /**
     * Holds an slcc that is deferred while a done URL is reloaded; loadPendingUrl later uses it to
     * start the login.
     */
    protected String slccValue;
    private boolean phoneDialogShown;
    /**
     * Created on the first phone-number request; its non-null value tells later requests that the
     * hint picker was launched.
     */
    PhoneNumberHintProvider phoneHintHelper;
    /**
     * Filled by onActivityResult: the chosen number, or an empty string when nothing usable was
     * returned.
     */
    String phoneNumber;
    /**
     * Created on the first OTP request and kept for later ones; onStop unregisters its receiver.
     */
    AccountSmsRetriever smsRetriever;

    private ContextHolder contextHolder;
    protected WebView webView = null;
    private FsCookie fsCookie;
    /**
     * True from startLogin until initPage runs again; while true, slcc navigations on the
     * transport host are ignored so a second login does not start.
     */
    private boolean inAuthFlow = false;
    /**
     * Set after the first page finishes, so the progress dialog is shown and hidden around that
     * first load only.
     */
    private boolean pageLoaded;

    /**
     * Sign-in provider reported in metrics; executeLogin changes it only for third-party handoff
     * methods.
     */
    private String signinSource = "y";
    boolean verifyPhone;

    /**
     * Created with the activity, so it posts to the thread that constructs the activity; the
     * cookie polling and permission dialog run through it.
     */
    Handler handler = new Handler();
    private int retryDelay = 100;
    private int retriesLeft = 10;
    /**
     * Polls until the cleared cookie is gone or retries run out. With a 100 ms delay and 10
     * retries, clearCookiesAndWait posts once and each run either calls initPage or reposts, so at
     * most 11 runs occur and initPage starts no later than about 1100 ms.
     */
    private Runnable cookieCheckTask = new Runnable() {
        @Override
        public void run() {
            if (Utils.isNullOrBlankText(getYahooCookie()) || retriesLeft <= 0) {
                initPage();
            } else {
                retriesLeft--;
                handler.postDelayed(cookieCheckTask, retryDelay);
            }
        }
    };

    /**
     * Created lazily by getCookieManager; code should use that getter rather than this field.
     */
    CookieManager cookieManager = null;

    /**
     * These static helpers give outside code access to private state and methods. The mark and
     * clear helpers return constants (true, true and false) after setting their flag.
     */
    static boolean markPhoneDialogShown(BaseWebViewActivity activity) {
        activity.phoneDialogShown = true;
        return true;
    }

    static boolean markPageLoaded(BaseWebViewActivity activity) {
        activity.pageLoaded = true;
        return true;
    }

    static boolean clearAirplaneDialogShown(BaseWebViewActivity activity) {
        activity.airplaneDialogShown = false;
        return false;
    }

    static EventParams createMetaData(BaseWebViewActivity activity, String url) {
        return activity.createMetaData(url);
    }

    static void putNoConnectionError(BaseWebViewActivity activity, EventParams metaData) {
        activity.putNoConnectionError(metaData);
    }

    static String slccParam(String url) {
        return getSlccParam(url);
    }

    static void showSslErrorDialog(BaseWebViewActivity activity, String message) {
        activity.showSslErrorDialog(message);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The values are written before calling super, and onCreate reads them back under the same
        // keys.
        outState.putBoolean("account_launch_from_setting", launchedFromSettings);
        outState.putString(KEY_PROVISIONAL_COOKIES, provisionalCookies);
        outState.putInt(KEY_RETRY_COUNT, retryCount);
        outState.putString(KEY_YAHOO_ID, yahooId);
        super.onSaveInstanceState(outState);
    }

    // lazy load cookie manager
    protected final CookieManager getCookieManager() {
        // The sync manager is created before CookieManager.getInstance. A failure is logged when
        // it comes from a missing package and is always rethrown, leaving the field null.
        if (cookieManager == null) {
            CookieSyncManager.createInstance(this.getApplicationContext());
            try {
                cookieManager = CookieManager.getInstance();
            } catch (Exception e) {
                if (AccountUtils.isCausedByNameNotFound(e)) {
                    AccountUtils.logEvent("asdk_web_" +
                            this.getScreenName() + "_name_not_found_exception", false, null);
                }
                throw e;
            }

        }
        return cookieManager;
    }

    protected synchronized AccountWebViewClient getWebViewClient() {
        // Synchronized, so concurrent callers cannot build two clients; every caller gets the
        // single instance.
        if (webViewClient == null) {
            webViewClient = this.new AccountWebViewClient();
        }
        return webViewClient;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check runs on every start, so an activity that becomes unneeded while stopped
        // finishes when it returns.
        if (shouldFinish()) {
            finish();
            return;
        }
    }

    @Override
    protected void onStop() {
        cancelRefresh();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is only logged. The status is then set to not listening so later getOTP requests report
        // that state.
        if (smsRetriever != null) {
            AccountSmsRetriever retriever = smsRetriever;
            if (retriever.smsReceiver != null) {
                try {
                    unregisterReceiver(retriever.smsReceiver);
                } catch (IllegalArgumentException e) {
                    Log.errorWithThrowable("AccountSmsRetriever", e);
                }
            }
            retriever.smsStatus = new AccountSmsRetriever.SmsStatus("status", "not listening");
        }
        super.onStop();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A resource flag decides whether custom enter and exit animations replace the default
        // transition.
        if (getResources().getBoolean(R.bool.OVERRIDE_ACTIVITY_ANIMATION_ANTIBOT)) {
            overridePendingTransition(R.anim.account_antibot_in, R.anim.account_antibot_out);
        }
        // A fresh launch reads the intent extras and zeroes retryCount; a recreated activity
        // restores from the bundle, where missing provisional cookies default to an empty string.
        if (savedInstanceState == null) {
            yahooId = getIntent().getStringExtra(KEY_YAHOO_ID);
            provisionalCookies = getIntent()
                    .getStringExtra(KEY_PROVISIONAL_COOKIES);
            launchedFromSettings = getIntent()
                    .getBooleanExtra("account_launch_from_setting", false);
            retryCount = 0; // clear retry count.
        } else {
            yahooId = savedInstanceState.getString(KEY_YAHOO_ID);
            provisionalCookies = savedInstanceState.getString(
                    KEY_PROVISIONAL_COOKIES, "");
            launchedFromSettings = savedInstanceState.getBoolean(
                    "account_launch_from_setting", false);
            retryCount = savedInstanceState.getInt(KEY_RETRY_COUNT);
        }
        // Layout setup and cookie clearing share one guard, because WebView creation and
        // CookieManager access can throw when the WebView package is missing or broken.
        try {
            setLayout();
            clearCookiesAndWait();
        } catch (Exception e) {
            // An IllegalArgumentException, a missing-package cause, or a message mentioning
            // webview (in any case) shows a dialog that finishes the activity; any other exception
            // is rethrown.
            if (e instanceof IllegalArgumentException || AccountUtils
                    .isCausedByNameNotFound(e) || (e.getMessage() != null
                    && e.getMessage().toLowerCase().contains(
                                    "webview"))) {
                // Catch specific crash by sending message to user saying to update webview
                showFinishingDialog(getResources().getString(R.string.yahoo_account_webview_namenotfound_error));
            } else throw e;
        }
    }

    /**
     * Show information message dialog when user has no Internet connection.
     */
    protected void showNoInternetDialog() {
        // checkResume is false, so this dialog appears even while paused; OK finishes the
        // activity.
        hideProgress();
        showDialog(getString(R.string.account_no_internet_connection),
                getString(R.string.account_ok), false, new DialogCallback() {
                    @Override
                    public void onDone() {
                        finish();
                    }
                });
    }

    /**
     * Subclasses can override this to supply another layout, which must still contain the webview
     * id.
     */
    protected void setLayout() {
        this.initWebView(R.layout.account_webview);
    }

    /**
     * A missing-package failure is logged and rethrown. Any other failure shows error 2999 and
     * finishes, leaving webView possibly null.
     */
    protected final void initWebView(int layoutId) {
        try {
            setContentView(layoutId);
            webView = (WebView) findViewById(R.id.webview);
            webView.setBackgroundColor(getResources().getColor(
                    R.color.yahoo_account_background_light));
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        } catch (Exception e) {
            if (AccountUtils.isCausedByNameNotFound(e)) {
                AccountUtils.logEvent("asdk_web_" +
                        this.getScreenName() + "_name_not_found_exception", false, null);
                throw e;
            }
            AccountDialogs.showMessageDialogAndFinish(this,
                    AccountErrors.getErrorMessage(this, 2999));
        }
    }

    /**
     * Forms the middle of every metric name; for example, a screen name of login gives
     * asdk_web_login_page_load_start.
     */
    abstract String getScreenName();

    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Cancels any running cookie refresh after the default back handling so its result is not
        // applied.
        super.onBackPressed();
        cancelRefresh();
    }

    @Override
    public void finish() {
        // Dismissing the progress dialog first keeps it from staying attached to the finishing
        // activity's window.
        dismissProgress();
        super.finish();
    }

    /**
     * A null result means no cookie is stored for that domain; clearCookiesAndWait uses this to
     * choose between polling and loading at once, and cookieCheckTask treats any blank result as
     * cleared.
     */
    public final String getYahooCookie() {
        return getCookieManager().getCookie("yahoo.com");
    }

    /**
     * removeAllCookie may not take effect at once, so the page load waits on cookieCheckTask
     * instead of starting immediately.
     */
    protected final void clearCookiesAndWait() {
        if (getYahooCookie() != null) {
            getCookieManager().removeAllCookie();
            handler.postDelayed(cookieCheckTask, retryDelay);
        } else {
            initPage();
        }
    }

    @Override
    public void onDestroy() {
        // Removing the pending poll keeps initPage from running on a destroyed activity.
        handler.removeCallbacks(cookieCheckTask);
        if (webView != null) {
            webView.stopLoading();
        }
        super.onDestroy();
    }

    /**
     * Loads the page directly in the WebView, or fetches it in the background
     * first and then shows the fetched content.
     *
     * @param url
     *            URL of the requested page.
     */
    protected final void loadUrl(String url) {
        // If the subclass opts for direct loading or forceLoad is set, the WebView loads the URL
        // itself with cookie headers. Otherwise CacheTask fetches the HTML and hands it to the
        // WebView, with a progress dialog in the meantime.
        if (useCache() || forceLoad) {
            forceLoad = false;
            getWebViewClient().cacheLoaded = false;
            Map<String, String> headers = this.buildCookieHeaders(url, yahooId);
            webView.loadUrl(url, headers);
        } else {
            Map<String, String> headers = this.buildCookieHeaders(url, yahooId);
            PageRequest request = new PageRequest(url, headers);
            // THREAD_POOL_EXECUTOR keeps the fetch from queueing behind other AsyncTasks on the
            // default serial executor.
            this.new CacheTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
            showProgress();

        }
    }

    /**
     * Write Logger.logEvent for WebView.
     */
    static void logMetric(
            final String event, final EventParams params, final boolean includeTags) {
        // All metric names pass through here; includeTags is forwarded unchanged.
        AccountUtils.logEvent(event, includeTags, params);
    }

    /**
     * Gets the initialUrl to be loaded by the WebView.
     */
    protected String getInitialUrl() {
        // initPage calls equals on this value, so an override must return non-null: either
        // about:blank or a URL accepted by TrustedUrlChecker.
        return null;
    }

    /**
     * Whether to use JavaScript to communicate between the app and WebPage.
     */
    protected boolean useJsBridge() {
        // When true, initPage exposes a ContextHolder to page scripts under the name asdk.
        return false;
    }

    /**
     * Whether pages are loaded directly in the WebView instead of being fetched first.
     */
    protected boolean useCache() {
        // The base returns false, so pages go through CacheTask unless forceLoad is set.
        return false;
    }

    /**
     * Whether Cookie save for future use is enabled or not.
     */
    protected boolean isCookieSaveEnabled() {
        // When false, reloadWithParams injects the account cookies before reloading; when true, an
        // slcc with a done URL is deferred instead of logged in at once.
        return true;
    }

    /**
     * Gets the Cookie set and fetched as a response from the web api calls.
     *
     * @return the headers with the Cookie header for authentication. The
     *         Cookie header is missing in case of error.
     */
    protected Map<String, String> buildCookieHeaders(String url, String yid) {

        // Provisional cookies win when present. Otherwise the account manager supplies the Cookie
        // header for this account and URL; an IOException leaves the map without a Cookie entry.
        Map<String, String> headers = new HashMap<>();
        if (!Utils.isNullOrBlankText(provisionalCookies)) {
            headers.put("Cookie", buildProvisionalCookieHeader());
        } else {
            try {
                String cookieHeader = ((AccountManager2) AccountManager2.getInstance(this))
                        .getCookieHeaderForUri(yid, Uri.parse(url));
                headers.put("Cookie", cookieHeader);
            } catch (IOException e) {
                android.util.Log.e(TAG, "Unable to add cookies header" + e.toString());
            }
        }

        return headers;
    }

    // Returns whether should show progress dialog or not.
    // False by default.
    protected boolean usesProgressDialog() {
        // When true, the progress dialog is shown in onPageStarted and hidden in onPageFinished,
        // but only around the first page load.
        return false;
    }

    // Shows the progress dialog
    protected final void showProgress() {
        // The dialog is reused across calls and fully reconfigured each time, so a dialog created
        // elsewhere still gets these settings.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.Theme_Account_Dialog);
        }
        progressDialog.setTitle("");
        progressDialog.setMessage(getString(R.string.yahoo_account_loading));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // show can throw when the activity window is no longer valid; the failure is ignored and
        // the page load continues without the dialog.
        try {
            progressDialog.show();
        } catch (Exception e) {
            // ignore
        }
    }

    // Builds the provisional cookie headers if the cookies are present
    private String buildProvisionalCookieHeader() {
        // Each JSON value is cut at the first separator and emitted as key=token followed by the
        // separator. For example, key A with value x, separator, y gives A=x plus a separator.
        // Empty values are skipped, and invalid JSON returns whatever was built so far, possibly
        // an empty string.
        final StringBuilder sb = new StringBuilder();
        try {
            JSONObject json = new JSONObject(provisionalCookies);
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                String key = it.next();
                String value = (String) json.get(key);
                StringTokenizer stringTokenizer = new StringTokenizer(value,
                        AccountConstants.SEPARATOR.toString());
                if (stringTokenizer.hasMoreTokens()) {
                    sb.append(key);
                    sb.append("=");
                    sb.append(stringTokenizer.nextToken());
                    sb.append(AccountConstants.SEPARATOR);
                }
            }
        } catch (JSONException jsonException) {
            // ignore this.
        }
        return sb.toString();
    }

    /**
     * Shows the error message based on the errorCode and closes the dialog on
     * ok.
     */
    protected final void showErrorWithCode(final int code, final int subcode) {
        // onErrorCode runs first so subclasses see the raw code. The code pair is then translated
        // into a message that is shown in a dialog that finishes the activity.
        onErrorCode(code);
        hideProgress();
        int translatedError = AccountErrors.mapErrorCode(code, subcode);
        String errorMessage = AccountErrors.getErrorMessage(this, translatedError);
        showFinishingDialog(errorMessage);
    }

    /**
     * Hides the progress dialog
     */
    protected final void hideProgress() {
        // dismissProgress can throw IllegalArgumentException when the dialog's window is already
        // gone; that is only logged.
        try {
            dismissProgress();
        } catch (IllegalArgumentException e) {
            Log.error(TAG, "IllegalArgumentException while dismissing Progress Dialog");
        }
    }


    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * A hook with an empty body; the raw error code is passed before any dialog appears.
     */
    protected void onErrorCode(int errorCode) {

    }

    /**
     * Shows the error message and on "OK" click closes the current WebViewer.
     */
    private void showFinishingDialog(String message) {
        // The dialog cannot be cancelled or dismissed by an outside touch, so OK, which finishes
        // the activity, is its only exit.
        final Dialog dialog = new Dialog(this);
        DialogUtils.showOneButtonDialog(dialog, message, getString(android.R.string.ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        BaseWebViewActivity.this.finish();
                    }
                });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    protected final void initPage() {
        // Clearing inAuthFlow here lets slcc navigations start a login again after a restart.
        inAuthFlow = false;
        String initialUrl = getInitialUrl();
        // The start URL must be about:blank or pass TrustedUrlChecker as HTTPS; otherwise loading
        // stops and a dialog that finishes the activity is shown.
        if (!initialUrl.equals("about:blank") && !(TrustedUrlChecker.isTrustedHttpsUrl(initialUrl))) {
            webView.stopLoading();
            final Dialog dialog = new Dialog(this);
            DialogUtils.showOneButtonDialog(dialog,
                    getString(R.string.account_login_transport_error),
                    getString(R.string.account_ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            BaseWebViewActivity.this.finish();
                        }
                    });
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return;
        }

        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        // userAgent is captured here and later added to metrics; metrics recorded before initPage
        // carry null.
        userAgent = settings.getUserAgentString();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // The text zoom is scaled by the system font scale only when it is still at 100 and the OS
        // is below KitKat or is release 4.4.2. For example, a font scale of 1.3 gives 130.
        if (settings.getTextZoom() == 100 &&
                (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT
                        || Build.VERSION.RELEASE.equals("4.4.2"))) {
            settings.setTextZoom((int)(settings.getTextZoom() * getResources()
                    .getConfiguration().fontScale));
        }
        // The ContextHolder is created once and reused, so a restarted page exposes the same
        // object.
        if (useJsBridge()) {
            if (contextHolder == null) {
                contextHolder = new ContextHolder(this);
            }
            webView.addJavascriptInterface(contextHolder, "asdk");
        }
        webView.setWebViewClient(getWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.debug(TAG, "onJSConsoleError: " + consoleMessage.message()
                        + ", line: " + consoleMessage.lineNumber() + ", file: "
                        + consoleMessage.sourceId());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });

        // Cookies are set before loadUrl so the first request already carries them. Provisional
        // cookies replace the account's cookies, and malformed provisional JSON is logged and
        // leaves no cookies set.
        if (!Utils.isNullOrBlankText(provisionalCookies)) {
            try {
                setCookiesFromJson(new JSONObject(provisionalCookies));
            } catch (JSONException e) {
                Log.error(TAG, "Invalid format of provisional cookies");
            }
        } else {
            saveAccountCookies();
        }
        loadUrl(initialUrl);
    }

    // Hook for subclasses.
    protected void onStartHook() {
    }

    protected void onPrepareSync() {
        // placeholder for subclass to invoke when sync is about to start
    }

    protected void restartPage() {
        initPage();
    }

    /**
     * Saves Login information of the current account in the cookies.
     */
    private void saveAccountCookies() {
        ((AccountManager2) AccountManager2.getInstance(this)).injectCookies(yahooId,
                this.getCookieManager());
    }

    // Saves the cookies from a json object
    private void setCookiesFromJson(final JSONObject json)
            throws JSONException {
        // Each JSON entry becomes one name=value cookie string. The builder is reset per entry so
        // earlier cookies do not leak into later ones.
        final Iterator<String> it = json.keys();
        final StringBuilder sb = new StringBuilder();
        while (it.hasNext()) {
            sb.setLength(0);
            String key = it.next();
            String value = (String) json.get(key);
            sb.append(key).append("=").append(value);

            // The FS cookie is set on the login host, while every other cookie goes to the general
            // cookie domain.
            if (key.equals("FS")) {
                // special case the FS cookie
                getCookieManager().setCookie("https://login.yahoo.com", sb.toString());
            } else {
                getCookieManager().setCookie("yahoo.com", sb.toString());
            }
        }
    }

    /**
     * Logs in with the pending SLCC value, if there is one.
     *
     * @return true if a login was started. false otherwise
     */
    protected final boolean loadPendingUrl() {
        // Starts the deferred login with an empty parameter map, so executeLogin falls back to
        // getDefaultMethod for the method.
        if (!Utils.isNullOrBlankText(slccValue)) {
            Map<String,String> buildParams = new HashMap<>();
            startLogin(slccValue, buildParams);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles the case when there is no internet connection available or airplane mode is active.
     */
    protected final void handleNoConnection() {
        // The airplane-mode dialog takes priority over the plain no-connection dialog, and the
        // shared flag allows only one of them until a dialog button clears it.
        if (AccountUtils.isAirplaneModeOn(getApplicationContext())) {
            if (!airplaneDialogShown) {
                showAirplaneMode();
                airplaneDialogShown = true;
            }
        } else if (!airplaneDialogShown) {
            showNoInternetDialog();
            airplaneDialogShown = true;
        }
    }

    /**
     * Gets a transport Url, setting queryParameter value.
     * @return Authorization URI for SLCC request
     */
    public static String getSlccUrl() {
        // slcc=0 is the value that getSlccParam and executeLogin treat as carrying no slcc.
        return TRANSPORT_URL.buildUpon()
                .appendQueryParameter("slcc", "0").toString();
    }

    /**
     * Gets dismiss URI for Template screen flow.
     * @return Dismiss URI
     */
    public static String getDismissUrl() {
        return TRANSPORT_URL.buildUpon().appendPath("dismiss").toString();
    }

    /**
     * @return the message shown when a custom page is about to load.
     */
    protected String getPageTag() {
        // Shown by showMessage when isCustomPage stops a page load.
        return "";
    }

    /**
     * To be called right before a native screen is loaded so as to log metrics.
     */
    protected void onBeforeLoad() {
    }

    /**
     * @return The default method to pass to login API, if none in params.
     */
    protected String getDefaultMethod() {
        return "";
    }

    /**
     * @return the kind of broadcast sent after a successful login.
     */
    protected int getHandoffType() {
        // LoginTask sends a signed-in broadcast only when this returns 1.
        return 0;
    }

    /**
     * After successfully login, reloads page with parmeters provided.
     */
    protected final void reloadWithParams() {
        // doneUrl must be non-null here, because Uri.parse does not accept null.
        Uri.Builder builder = Uri.parse(doneUrl).buildUpon();
        addExtraParams(builder);
        // When cookie saving is disabled, the account cookies are injected again so the reload
        // carries them.
        if (!isCookieSaveEnabled()) {
            saveAccountCookies();
        }
        // forceLoad sends this reload straight to the WebView instead of through CacheTask.
        forceLoad = true;
        loadUrl(builder.toString());
    }

    /**
     * Callback from inheriting classes to add additional query parameter in reloadWithParams().
     * @param builder url builder that does not have params.
     */
    protected void addExtraParams(Uri.Builder builder) {

    }

    /**
     * Handles other HTTP get on yahoo.com site, with parameters extracted.
     * @param view Webview
     * @param params A key-value pair
     */
    protected void handleWebUrl(WebView view, Map<String, String> params) {
        // to be overwritten by subclass.
    }

    /**
     * Handles the result of a login attempt.
     */
    public final void onLoginResult(String yid, int errorCode, String errorMessage) {
        // Error code 1260 skips all handling: no dialog, no result and no finish.
        if (errorCode != 1260) {
            // A failure shows its message only while resumed, and OK restarts the page from
            // initPage.
            if (Utils.isNullOrBlankText(yid)) {
                showDialog(errorMessage, getString(R.string.account_ok), true, new DialogCallback() {
                    @Override
                    public void onDone() {
                        restartPage();
                    }
                });
                return;
            }
            // The result intent is set before any reload or finish, so the caller receives it
            // either way.
            Intent resultIntent = new Intent();
            resultIntent.putExtra(KEY_YAHOO_ID, yid);
            resultIntent.putExtra(KEY_SLCC_LOGIN, "slcc_login");
            setResult(RESULT_OK, resultIntent);
            // From settings, the service selection screen is started with request code 905 while
            // this activity continues.
            if (launchedFromSettings) {
                Intent serviceIntent = new Intent(this, AccountServiceSelectActivity.class);
                serviceIntent.putExtra(KEY_YAHOO_ID, yid);
                startActivityForResult(serviceIntent, 905);
            }
            // With a done URL, the page reloads and the activity stays open; without one it
            // finishes.
            if (!Utils.isNullOrBlankText(doneUrl)) {
                reloadWithParams();
                return;
            }
            finish();
        }
    }

    final boolean isSignUpEnabled() {
        return this.getResources().getBoolean(R.bool.ACCOUNT_PROVIDER_SIGN_UP);
    }

    @Override protected void onActivityResult(
            final int requestCode, final int resultCode, final Intent data) {
        // Request code 2777 is the phone-number hint picker launched from shouldInterceptRequest.
        if (requestCode == 2777) {
            // The result counts as OK only when the Credential extra exists and has the expected
            // type; the result code is not checked.
            boolean isResultOk = requestCode == 2777 && data != null
                    && data.getParcelableExtra("com.google.android.gms.credentials.Credential")
                    != null && data.getParcelableExtra("com.google.android.gms.credentials.Credential")
                    instanceof Credential;
            // An empty string marks that no number was chosen. The next phone request then returns
            // an empty number and logs the empty-phone metric.
            phoneNumber = isResultOk ? ((Credential) data
                    .getParcelableExtra("com.google.android.gms.credentials.Credential")).getId() : "";
            // The current page is reloaded directly so the page asks again and receives the stored
            // number; with no current URL the activity finishes.
            forceLoad = true;
            String mUrl = this.webView.getUrl();
            if (!Utils.isNullOrBlankText(mUrl)) {
                loadUrl(mUrl);
            } else {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void showAirplaneMode() {
        showAirplaneModeDialog(null);
    }

    /* Check for listener and for patner check for a boolean value to enable listener callback */
    protected final boolean shouldNotifyListener() {
        // The listener is notified only when a callback is pending, the screen was not launched
        // from settings, and the intent asks for it via notify_listener.
        AccountManager2 manager = (AccountManager2) AccountManager2.
                getInstance(getApplicationContext());
        return (manager.pendingCallback != null) && !launchedFromSettings && getIntent().
                getBooleanExtra("notify_listener", false);
    }

    /**
     * Show information message dialog when user enables airplane mode on the
     * device.
     */
    protected final void showAirplaneModeDialog(final DialogCallback callback) {
        // Both buttons clear the dialog flag, call the callback if one was given, and finish the
        // activity; the settings button first opens the system settings in a new task.
        final Dialog dialog = new Dialog(this);
        DialogUtils.showTwoButtonDialogWithTitle(dialog,
                getString(R.string.account_login_airplane_title),
                getString(R.string.account_login_airplane_mode),
                getString(R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        airplaneDialogShown = false;
                        if (callback != null) {
                            int action = DialogCallback.DialogAction.CANCEL;
                            callback.onDone();
                        }
                        finish();
                    }
                },
                getString(R.string.account_android_settings),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Intent settingsIntent =
                                new Intent("android.settings.SETTINGS");
                        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseWebViewActivity.this.startActivity(settingsIntent);
                        dialog.dismiss();
                        airplaneDialogShown = false;
                        if (callback != null) {
                            int action = DialogCallback.DialogAction.OK;
                            callback.onDone();
                        }
                        finish();
                    }
                }
        );
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /*
     * Logs the result of the accounts permission request and reloads the current page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 2399 is the accounts permission; an empty grant array, which the platform
        // delivers when the request is interrupted, is ignored.
        if (requestCode == 2399 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                AccountUtils.logEvent("asdk_acc_provider_contact_permission_deny", true, new EventParams());
            } else {
                AccountUtils.logEvent("asdk_acc_provider_contact_permission_allow", true, new EventParams());
            }
            String uri = null;
            if (webView != null) {
                uri = webView.getUrl();
            }
            // The current page is reloaded so the accounts request is answered again with the new
            // permission state; with no URL the activity finishes.
            if (uri == null || uri.isEmpty()) {
                finish();
            } else {
                loadUrl(uri);
            }
        }
    }

    /**
     * Show message dialog with an "ok" button.
     * @param message message content
     */
    protected final void showMessage(String message) {
        // checkResume is true, so the message is dropped while the activity is paused.
        showDialog(message, getString(R.string.account_ok), true, null);
    }


    /**
     * Whether the url is a custom page. Loading of such a page is stopped and a message is shown.
     * @param url URL of to be loaded
     * @return true if is that kind of page, false otherwise.
     */
    protected boolean isCustomPage(String url) {
        // When true, onPageStarted stops the load and shows getPageTag as a message.
        return false;
    }

    /**
     * Cancel refresh task.
     */
    private void cancelRefresh() {
        if (refreshTask != null) {
            // cancel(true) may interrupt the task's thread; the field keeps its reference, so a
            // later cancel is harmless.
            refreshTask.cancel(true);
        }
    }
    /**
     * @return true if the accounts permission should be requested.
     */
    final boolean hasAccountsPermission() {
        // Returns true on the first request ever, tracked in shared preferences, or when the
        // platform says a rationale should be shown; after a permanent denial both are false and
        // the dialog is not posted.
        SharedPreferences sharedPrefs = getSharedPreferences("asdk_shared_preferences", MODE_PRIVATE);
        return sharedPrefs.getBoolean("KEY_ASKING_PERMISSION_FIRST_TIME", true)
                || ActivityCompat.shouldShowRequestPermissionRationale(this,
                "android.permission.GET_ACCOUNTS");
    }
    /**
     * used to show a dialog with default modal when we encouter backend error.
     * ex. server error.
     *
     * @param message Message to be shown
     * @param callback Callback when dialog is dismissed.
     */
    protected final void showDialog(final String message, final String okPhrase,
                              final boolean checkResume, final DialogCallback callback) {
        // With checkResume set, a dialog requested while paused is dropped rather than queued; no
        // dialog is shown while finishing.
        if (checkResume && !resumed) return;
        if (isFinishing()) return;

        final Dialog dialog = new Dialog(this);

        DialogUtils.showOneButtonDialog(dialog, message, okPhrase, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The OK button also clears the connection-dialog flag, so a later connection loss
                // can show a dialog again.
                airplaneDialogShown = false;
                if (callback != null) {
                    int action = DialogCallback.DialogAction.OK;
                    callback.onDone();
                }
            }
        });

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Gets the done url from the parameters.
     *
     * @param buildParams
     *            url parameters
     */
    protected static String getDoneUrl(Map<String,String> buildParams) {
        // .done takes priority over done; a blank .done falls back to done, which may still be
        // null.
        String uri = buildParams.get(".done");
        if (Utils.isNullOrBlankText(uri)) {
            uri = buildParams.get("done");
        }
        return uri;
    }

    protected void handleUrlAction(String action, Map<String,String> callParams) {
        // Dismiss starts a deferred slcc login if one is pending and finishes otherwise; any other
        // action does nothing here.
        if ("dismiss".equals(action)) {
            // if there is sl cookie, use it to log in with new token.
            if (!loadPendingUrl()) {
                finish();
            }
        }
    }

    /**
     * Signs out the current user in single user mode, then logs in with the slcc.
     */
    private void startLogin(final String slcc, final Map<String,String> callParams) {
        // Setting inAuthFlow first blocks further slcc navigations from starting a second login
        // while this one runs.
        this.inAuthFlow = true;
        final AccountManager2 accountManager = (AccountManager2) AccountManager2.getInstance(this);
        final String curUserId = accountManager.getCurrentUserId();
        // sign out current logged-in user then do login.
        if (curUserId != null && accountManager.singleUserMode) {
            // In single-user mode an existing user is signed out first, and the login starts only
            // in the sign-out success callback; otherwise it starts at once.
            SignOutHandler signOutTask = new SignOutHandler(this, accountManager, 1);
            signOutTask.listener = new SignOutHandler.SignOutCallback() {
                @Override
                public void onSuccess() {
                    executeLogin(slcc, callParams);
                }
            };
            signOutTask.signOut(curUserId, true);
        } else {
            executeLogin(slcc, callParams);
        }
    }

    private void executeLogin(String slcc, Map<String,String> callParams) {
        // A blank slcc or the placeholder 0 starts no task and produces no callback.
        if (Utils.isNullOrBlankText(slcc) || "0".equals(slcc)) {
            return;
        }
        // The method comes from the call parameters, with the subclass default as fallback.
        String method = callParams.get("method");
        if (method == null) {
            method = getDefaultMethod();
        }

        // set signin source if it's 3PA.
        if (method.startsWith("signin_handoff_3pa")) {
            // Third-party handoff methods ending in google or facebook set the provider to google
            // or fb; other methods keep the previous provider and may set verifyPhone instead.
            if (method.endsWith("google")) {
                signinSource = "google";
            } else if (method.endsWith("facebook")) {
                signinSource = "fb";
            }
        } else {
            // verifyPhone changes only when the parameter is present, and only the exact string
            // true enables it.
            if (callParams.containsKey("verifyphone")) {
                verifyPhone = "true".equals(callParams.get("verifyphone"));
            }
        }

        LoginTask task = new LoginTask(this,
                (AccountManager2) AccountManager2.getInstance(this), signinSource, method, callParams);
        // The slcc becomes params[0] of LoginTask.doInBackground.
        AccountUtils.executeTask(task, new String[]{slcc});
    }

    protected static boolean isMobileExchangeUrl(String url) {
        // Compares hosts ignoring case, so any path or query on the transport host matches; a
        // blank URL or one without a host gives false.
        return !Utils.isNullOrBlankText(url) &&
                TRANSPORT_URL.getHost().equalsIgnoreCase(Uri.parse(url).getHost());
    }

    // Builds the metric params with the url path and the user agent.
    private EventParams createMetaData(String url) {
        // The metric carries the URL path only, plus the user agent captured in initPage.
        EventParams metaData = new EventParams();
        if (!Utils.isNullOrBlankText(url)) {
            metaData.put("a_path", Uri.parse(url).getPath());
        }
        metaData.put("a_ua", userAgent);
        return metaData;
    }

    // Adds the airplane mode or no connection error to the metric params.
    private void putNoConnectionError(EventParams metaData) {
        // Airplane mode is reported as 2301 with the airplane message, and any other loss of
        // connection as 2300.
        if (AccountUtils.isAirplaneModeOn(getApplicationContext())) {
            metaData.put("a_err_code", 2301);
            metaData.put("a_err_desc", getString(R.string.account_login_airplane_mode));
            return;
        }
        metaData.put("a_err_code", 2300);
        metaData.put("a_err_desc", getString(R.string.account_no_internet_connection));
    }

    // Returns the slcc query parameter, or null if it is missing or "0".
    private static String getSlccParam(String url) {
        // Missing, blank and 0 values all return null, so callers have one case meaning no slcc.
        String slcc = Uri.parse(url).getQueryParameter("slcc");
        if (!Utils.isNullOrBlankText(slcc) && !"0".equals(slcc)) {
            return slcc;
        }
        return null;
    }

    private void showSslErrorDialog(String message) {
        // The dialog is dropped while paused; when shown, its callback finishes the activity.
        showDialog(message, getString(R.string.account_ok), true, new FinishActivityCallback(this));
    }

    /**
     * Routes WebView callbacks into the activity. Requests to a few login endpoints are answered
     * locally, transport-host navigations are turned into actions, page events drive progress,
     * metrics and FS cookie syncing, and SSL errors always cancel the load.
     */
    protected class AccountWebViewClient extends WebViewClient {
        /**
         * True only between CacheTask loading fetched HTML and the next onPageStarted, so that
         * page is not blocked by the connectivity check.
         */
        boolean cacheLoaded;
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The WebView calls this off the main thread, so the permission dialog is posted
            // through the handler instead of being shown here.
            if (isSignUpEnabled() && url.startsWith("https://login.yahoo.com/asdk/v1/accountsprovider")) {
                int permissionState = ContextCompat.checkSelfPermission(BaseWebViewActivity.this,
                        "android.permission.GET_ACCOUNTS");
                // The value from before this call goes into the accounts JSON, so the response
                // reflects whether asking was still allowed when the request arrived.
                boolean askPermissionBefore = askPermission;
                // The dialog is posted only when the permission is denied, this instance has not
                // asked yet, and hasAccountsPermission allows it; the first-time preference is
                // then cleared so later sessions rely on the rationale check.
                if (permissionState == PackageManager.PERMISSION_DENIED && askPermission && hasAccountsPermission()) {
                    SharedPreferences sharedPrefs = getSharedPreferences(
                            "asdk_shared_preferences", MODE_PRIVATE);
                    if (sharedPrefs.getBoolean("KEY_ASKING_PERMISSION_FIRST_TIME", true)) {
                        sharedPrefs.edit()
                                .putBoolean("KEY_ASKING_PERMISSION_FIRST_TIME", false)
                                .apply();
                    }
                    handler.post(new ContactsPermissionDialogRunnable(BaseWebViewActivity.this));
                    askPermission = false;
                }
                // The accounts JSON is built on every matching request, whether or not a dialog
                // was posted.
                JSONObject jsonAccounts = AccountUtils.buildAccountsJson(
                        BaseWebViewActivity.this, permissionState, askPermissionBefore);
                String accountsData = jsonAccounts.toString();
                return new WebResourceResponse("application/json", "UTF-8",
                        new ByteArrayInputStream(accountsData.getBytes()));
            } else if (url.startsWith("https://login.yahoo.com/phoenix/v1/getphonenumber")) {
                EventParams metaData = createMetaData(url);
                // The first request launches the hint picker with request code 2777 and returns a
                // waiting status; a send failure returns a failed status instead.
                if (!phoneDialogShown) {
                    phoneDialogShown = true;
                    phoneHintHelper = new PhoneNumberHintProvider(BaseWebViewActivity.this);
                    String response;
                    try {
                        PhoneNumberHintProvider hintProvider = phoneHintHelper;
                        hintProvider.activity.startIntentSenderForResult(
                                hintProvider.hintIntent.getIntentSender(), 2777, null, 0, 0, 0);
                        logMetric("asdk_web_" + getScreenName() + "_show_phone_dialog", metaData, false);
                        response = PhoneNumberHintProvider.toJson("phone",
                                "waiting", "createJSONResponseRequesting threw exception:");
                        return new WebResourceResponse("application/json", "UTF-8", new ByteArrayInputStream(response.getBytes()));
                    } catch (IntentSender.SendIntentException e) {
                        metaData.put("a_err_code", e.getClass().toString());
                        metaData.put("a_err_desc", e.getLocalizedMessage());
                        logMetric("asdk_web_" + getScreenName() + "_show_phone_dialog_error", metaData, false);
                        response = PhoneNumberHintProvider.toJson("phone",
                                "failed", "createJSONResponseRequesting threw exception:");
                        return new WebResourceResponse("application/json", "UTF-8", new ByteArrayInputStream(response.getBytes()));
                    }
                } else {
                    // Later requests return the stored number only after onActivityResult has set
                    // it; until then they fall through and return null, so the WebView loads the
                    // URL normally.
                    if (phoneNumber != null && phoneHintHelper != null) {
                        if (!Utils.isNullOrBlankText(phoneNumber)) {
                            logMetric("asdk_web_" + getScreenName() + "_return_phone", metaData, false);
                        } else {
                            logMetric("asdk_web_" + getScreenName() + "_return_phone_empty", metaData, false);
                        }
                        String response = PhoneNumberHintProvider.toJson("phone", phoneNumber, "createJsonResponsePhoneNumberSelected threw exception: ");
                        return new WebResourceResponse("application/json", "UTF-8", new ByteArrayInputStream(response.getBytes()));
                    }
                }
            } else if (url.startsWith("https://login.yahoo.com/phoenix/v1/getOTP")) {
                EventParams smsRetrieverParams = createMetaData(url);
                try {
                    // The first OTP request starts the retriever; later requests only log its
                    // current status.
                    if (smsRetriever == null) {
                        smsRetriever = new AccountSmsRetriever();
                        smsRetriever.start(BaseWebViewActivity.this);
                        logMetric("asdk_web_" + getScreenName() + "_sms_retriever_start", smsRetrieverParams, false);
                    } else {
                        if ("code".equals(smsRetriever.smsStatus.key)) {
                            smsRetrieverParams.put("a_status", "code");
                        } else if ("status".equals(smsRetriever.smsStatus.key)) {
                            smsRetrieverParams.put("a_status", smsRetriever.smsStatus.value);
                        }
                        logMetric("asdk_web_" + getScreenName() + "_sms_retriever_status", smsRetrieverParams, false);
                    }
                    // Whatever the retriever produces becomes the response to this request.
                    return smsRetriever.awaitResponse();
                } catch (RuntimeException e) {
                    smsRetrieverParams.put("a_err_code", e.getClass().toString());
                    smsRetrieverParams.put("a_err_desc", e.getLocalizedMessage());
                    logMetric("asdk_web_" + getScreenName() + "_sms_retriever_start_error", smsRetrieverParams, false);
                    // A RuntimeException returns a status JSON with the exception message when a
                    // retriever exists, and null otherwise.
                    if (smsRetriever != null) {
                        String response = AccountSmsRetriever.toJson("status", e.getLocalizedMessage());
                        return new WebResourceResponse("application/json", "UTF-8", new ByteArrayInputStream(response.getBytes(StandardCharsets.UTF_8)));
                    } else {
                        return null;
                    }
                }
            }
            // Any other URL returns null, so the WebView fetches it itself.
            return null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            EventParams metaData = createMetaData(url);

            // Without a network, loading stops, a connection dialog may appear and the error is
            // logged; returning false still hands the URL back to the WebView.
            if (!AccountUtils.isNetworkAvailable(getApplicationContext())) {
                view.stopLoading();
                handleNoConnection();
                putNoConnectionError(metaData);
                logMetric("asdk_web_" + getScreenName() + "_override_url_load_error", metaData, false);
                return false;
            }
            logMetric("asdk_web_" + getScreenName() + "_override_url_load", metaData, false);
            // Every transport-host URL is consumed by returning true, so the WebView never loads
            // it. The FS cookie is synced before the action runs.
            if (isMobileExchangeUrl(url)) {
                syncFsCookie();
                Uri uri = Uri.parse(url);
                String path = uri.getPath();
                // The leading slash is dropped, so /dismiss becomes dismiss, while an empty or
                // missing path gives an empty action.
                String needHandledUrlAction = path == null || path.isEmpty() ? "" : path.substring(1);
                if ("openurl".equals(needHandledUrlAction)) {
                    String urlTo = uri.getQueryParameter("url");
                    // openurl hands its url query parameter to any activity that handles
                    // ACTION_VIEW.
                    Intent openUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(urlTo));
                    startActivity(openUrl);
                } else if ("refresh_cookies".equals(needHandledUrlAction)) {
                    // refresh_cookies stores the done URL (.done before done) and starts a session
                    // refresh for the current account; onStop and back press cancel it.
                    Map<String, String> callParams = getUriParams(uri);
                    doneUrl = callParams.get(".done");
                    if (Utils.isNullOrBlankText(doneUrl)) {
                        doneUrl = callParams.get("done");
                    }
                    refreshTask = new RefreshSessionTask(BaseWebViewActivity.this);
                    refreshTask.execute(AccountManager2.getInstance(BaseWebViewActivity.this)
                            .getAccount(yahooId));
                } else if (!Utils.isNullOrBlankText(needHandledUrlAction)) {
                    // Any other non-empty action goes to handleUrlAction with the slcc parameter
                    // removed.
                    Map<String, String> callParams = getUriParams(uri);
                    handleUrlAction(needHandledUrlAction, callParams);
                } else if (!inAuthFlow) {
                    // handle slcc directly
                    String slcc = getSlccParam(url);
                    // With an empty path and no login in progress, the slcc query parameter
                    // decides between login and the subclass hook handleWebUrl.
                    Map<String, String> callParams = getUriParams(uri);
                    if (slcc != null) {
                        doneUrl = getDoneUrl(callParams);
                        onBeforeLoad();
                        // With a done URL and cookie saving enabled, the slcc is kept for
                        // loadPendingUrl, the done page is reloaded, and doneUrl is cleared.
                        // Otherwise any stored slcc is dropped and the login starts now.
                        if (!Utils.isNullOrBlankText(doneUrl) && isCookieSaveEnabled()) {
                            slccValue = slcc;
                            reloadWithParams();
                            doneUrl = null;
                        } else {
                            slccValue = null;
                            startLogin(slcc, callParams);
                        }
                    } else {
                        // handle other pages
                        handleWebUrl(view, callParams);
                    }
                }
                return true;
            }
            // Non-transport URLs are left to the WebView.
            return false;
        }

        /**
         * get the value of the Uri without slcc part.
         * @param uri input url
         * @return map k-v without slcc.
         */
        private Map<String, String> getUriParams(Uri uri) {
            // slcc is removed so handlers never see the login value in their parameters.
            Map<String, String> params = AccountUtils.getQueryParams(uri);
            params.remove("slcc");
            return params;
        }

        @Override
        public void onPageStarted(
                WebView view, String url, Bitmap favicon) {

            // The progress dialog is shown only until the first page finishes.
            if (usesProgressDialog() && !pageLoaded) {
                showProgress();
            }
            EventParams metaData = createMetaData(url);
            // Pages loaded from CacheTask skip the network check; otherwise a missing connection
            // stops the load and reports the error.
            if (!cacheLoaded && !AccountUtils.isNetworkAvailable(getApplicationContext())) {
                view.stopLoading();
                handleNoConnection();
                putNoConnectionError(metaData);
                logMetric("asdk_web_" + getScreenName() + "_page_load_error", metaData, false);
                return;
            }
            // Cleared here so only the one cached page skips the check.
            cacheLoaded = false;
            // A custom page is stopped and its message shown, yet the start metric is still
            // logged.
            if (isCustomPage(url)) {
                view.stopLoading();
                showMessage(getPageTag());
            }
            logMetric("asdk_web_" + getScreenName() + "_page_load_start", metaData, false);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            if (usesProgressDialog() && !pageLoaded) {
                hideProgress();
                pageLoaded = true;
            }

            // Each finished page syncs the FS cookie, so a value set by the server reaches the
            // account manager.
            syncFsCookie();
            EventParams logMetaData = createMetaData(url);
            logMetric("asdk_web_" + getScreenName() + "_page_load_finish", logMetaData, false);
        }

        private void syncFsCookie() {
            String cookie = getCookieManager().getCookie("https://login.yahoo.com");
            String fsValue = null;
            if (cookie != null) {
                // The cookie header is split on semicolons and the first trimmed entry starting
                // with FS= gives the value; for example, A=1; FS=xyz; B=2 yields xyz.
                String[] cookies = cookie.split("[;]");
                for (String c : cookies) {
                    c = c.trim();
                    if (c.startsWith("FS=")) {
                        fsValue = c.substring(3);
                        break;
                    }
                }
            }
            // Sync FS cookie to account Manager
            if (fsValue != null) {
                // The first value found creates the FsCookie with fixed attributes; later values
                // are pushed only when they differ from the stored one, so the manager is updated
                // only on change.
                AccountManager2 manager = (AccountManager2) AccountManager2.getInstance(BaseWebViewActivity.this);
                if (fsCookie == null) {
                    fsCookie = FsCookie.parse("FS=" + fsValue + "; path=/; domain=.login.yahoo.com; secure; HttpOnly");
                    manager.setSecureCookie(fsCookie.toCookieString());
                    manager.syncCookies(null, null, fsCookie.toCookieString());
                } else if (!fsValue.equals(fsCookie.getValue())) {
                    fsCookie.setValue(fsValue);
                    manager.setSecureCookie(fsCookie.toCookieString());
                    manager.syncCookies(null, null, fsCookie.toCookieString());
                }
            }
        }

        @Override
        public void onReceivedError(WebView view,
                                    int errorCode, String description, String failingUrl) {
            // The failing URL, code and description go to the metric, and the same URL and code go
            // to the network error report.
            EventParams metaData = createMetaData(failingUrl);
            metaData.put("a_err_code", errorCode);
            metaData.put("a_err_desc", description);
            logMetric("asdk_web_" + getScreenName() + "_page_load_error", metaData, false);
            reportNetworkError(failingUrl, getScreenName(), false, errorCode, 0);
            super.onReceivedError(view, errorCode, description,
                    failingUrl);
        }

        @Override
        public void onReceivedSslError(
                final WebView view, final SslErrorHandler handler, final SslError error) {
            EventParams metaData = createMetaData(view.getUrl());

            // Date-related errors get a check-date-and-time message. A host mismatch starts a
            // captive portal check instead of a dialog. Any other code is shown as a generic error
            // that includes the number.
            int errorCode = error.getPrimaryError();
            String errorDesc;
            switch (errorCode) {
                case SslError.SSL_NOTYETVALID:
                case SslError.SSL_EXPIRED:
                case SslError.SSL_DATE_INVALID:
                    errorDesc = getString(R.string.account_error_check_date_time);
                    break;
                case SslError.SSL_IDMISMATCH:
                    final CaptivePortalDetector.PortalCheckListener listener =
                            new SslErrorPortalCheckListener(this, metaData, errorCode, view);
                    final CaptivePortalDetector detector = CaptivePortalDetector.getInstance();
                    // A new portal check starts only when none is running and there is no recent
                    // walled-garden result (never recorded, or more than 300000 ms, five minutes,
                    // ago); otherwise the listener is told walled garden at once.
                    if (!detector.checking &&
                            (detector.lastWalledGardenMillis == -1L ||
                                    System.currentTimeMillis() -
                                            detector.lastWalledGardenMillis > 300000L)) {
                        detector.listener = listener;
                        detector.new PortalCheckTask().execute();
                    } else {
                        listener.onStatusChecked(CaptivePortalDetector.PortalStatus.WALLED_GARDEN);
                    }
                    // No description is produced for a host mismatch; the portal listener handles
                    // what follows.
                    errorDesc = null;
                    break;
                default:
                    // Return unknown error
                    errorDesc = String.format(Locale.US, getString(R.string.account_login_default_error),
                            String.format(Locale.US, "SSL Error:%d", errorCode));
                    break;
            }
            // A host mismatch is not logged or shown here; every other error is logged, reported
            // and shown in a dialog that finishes the activity.
            if (errorCode != SslError.SSL_IDMISMATCH) {
                metaData.put("a_err_code", errorCode);
                metaData.put("a_err_desc", errorDesc);
                logMetric("asdk_web_" + getScreenName() + "_ssl_error", metaData, false);
                reportNetworkError(view.getUrl(), getScreenName(), true, errorCode, 0);
                showSslErrorDialog(errorDesc);
            }
            // The SSL handler is always cancelled, so the page never proceeds past a certificate
            // error, whatever the error type.
            handler.cancel();
            view.stopLoading();
        }

        /**
         *
         * @param url url of error
         * @param type name of the screen
         * @param secure whether it is an SSL error
         * @param errorCode for SSL error, the primary SslError. For general error, the
         *             WebViewClient error code
         */
        final void reportNetworkError(String url, String type, boolean secure, int errorCode, int errorType) {
            // Six fields describe the failure; the secure flag only selects which of the two event
            // names is logged.
            Map<String, String> errorMap = new HashMap<>(6);
            errorMap.put("asdk_name", BaseWebViewActivity.this.getString(R.string.ACCOUNT_SDK_NAME) + "2");
            errorMap.put("asdk_ver", "12.0.1");
            errorMap.put("asdk_url", url);
            errorMap.put("asdk_screen_name", type);
            errorMap.put("asdk_error_code", Integer.toString(errorCode));
            errorMap.put("asdk_error_type", Integer.toString(errorType));
            com.valvatec.events.PrivacyEvents.logEventForSpace(secure ? "asdk_network_web_ssl_error" : "asdk_network_web_error", 1L,
                    com.valvatec.events.model.PrivacyEventBuilder.create().setParams(errorMap));
        }

        @Override
        public void onReceivedHttpAuthRequest(
                WebView view, HttpAuthHandler handler, String host, String realm) {
            // ignore
        }
    }

    /**
     * This class stores the cookie info related with FS cookie.
     */
    public static final class FsCookie {
        /**
         * value is the text after FS= up to the first semicolon; attributes is everything after
         * that semicolon.
         */
        protected String value;
        protected String attributes;

        private FsCookie() {
        }

        /**
         * Null input or input not starting with FS= returns null.
         */
        public static FsCookie parse(String cookieValue) {
            if (cookieValue == null) {
                return null;
            }

            // General format is FS=(value);(attribute=value)(;(attribute=value))*

            if (!cookieValue.startsWith("FS=")) {
                return null;
            }

            // Trimming happens after the prefix check, so input with leading spaces has already
            // been rejected.
            cookieValue = cookieValue.trim();
            FsCookie cookie = new FsCookie();
            // For FS=abc; path=/ the split gives FS=abc and path=/, so value is abc and attributes
            // is the text after the first semicolon, leading space included.
            String[] parts = cookieValue.split(";");
            cookie.value = parts[0].substring(3, parts[0].length());
            if (parts.length == 1) {
                cookie.attributes = null;
            } else {
                cookie.attributes = cookieValue.substring(parts[0].length() + 1,
                        cookieValue.length());
            }

            // set defaults in case they don't exist
            if (cookie.attributes == null) {
                // Default attributes are used only when the input has no semicolon.
                cookie.attributes = "; path=/; domain=.login.yahoo.com; secure; HttpOnly";
            }

            return cookie;
        }

        public final void setValue(final String val) {
            this.value = val;
        }

        public final String getValue() {
            return value;
        }

        /**
         * Rebuilds the cookie from the current value and the stored attributes, so setValue
         * changes only the value part.
         */
        public final String toCookieString() {
            return "FS=" + value + "; " + attributes;
        }
    }
}
