/*
 * Loads one of three sign-up web flows, chosen by the request_code extra: 1 builds the progressive
 * registration URL, 2 rebuilds an upgrade URL passed in the intent, and any other value builds the
 * regular sign-up URL through buildSignUpUrl. The same requestCode picks the screen logged in
 * onStart, the event logged before load, the cancel event and the default handoff method. An
 * idtoken command from the page stores the done and success URLs and starts a provider controller
 * from AccountProviderFactory. Its results return through onActivityResult and the SignInCallback
 * methods: onSuccess loads the success URL with the registration parameters, and onFailure resets
 * state and reloads. While awaitingIdToken is set, the registration's custom headers are merged
 * into the cookie headers.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.account.model.QueryParams;
import com.yahoo.mobile.client.share.account.controller.AccountProviderFactory;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.controller.RegistrationResult;
import com.yahoo.mobile.client.share.account.controller.SignInController;
import com.yahoo.mobile.client.share.util.Utils;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * Activity that loads the sign up page in a {@link WebView}.
 */
public class SignUpActivity extends BaseWebViewActivity implements SignInController.SignInCallback {

    /**
     * Flow selector: 1 is phone registration, 2 is upgrade, and any other value is regular
     * sign-up.
     */
    private int requestCode;

    /**
     * Provider controller created for the id token hand-off.
     */
    private SignInController phoneRegController;

    /**
     * The URL to navigate to when the registration completes
     * successfully.
     */
    private String successUrl;

    /**
     * Starts from the sign_up_account_name extra or saved state, and is overwritten by the "id"
     * value of an idtoken command, which is passed to startSignIn.
     */
    private String phoneId;

    /**
     * Taken from the "idp" value of an idtoken command and passed to
     * AccountProviderFactory.createProvider.
     */
    private String idpName;

    /**
     * Set once the provider has been asked for the id token.
     */
    private boolean awaitingIdToken;

    /**
     * The spec ID used in client reg flow
     */
    private String specId;

    /**
     * Set by onSuccess and cleared by buildProvisionalCookieHeader. Its customHeaders feed
     * buildCookieHeaders and the cancel result built in onBackPressed.
     */
    protected RegistrationResult registrationResult;

    /**
     * When true, pressing back copies the registration's custom headers into the extras of the
     * cancel result.
     */
    private boolean returnCustomHeaders;

    @Override
    public void onCreate(Bundle state) {
        // Saved state takes priority over the intent extras, as in onSaveInstanceState's keys.
        if (state != null) {
            requestCode = state.getInt("request_code", 0);
            returnCustomHeaders = state.getBoolean("return_custom_headers", false);
            phoneId = state.getString("sign_up_account_name");
            specId = state.getString("sign_up_spec_id");
        } else {
            requestCode = getIntent().getIntExtra("request_code", 0);
            returnCustomHeaders = getIntent().getBooleanExtra(
                    "return_custom_headers", false);
            phoneId = getIntent().getStringExtra("sign_up_account_name");
            specId = getIntent().getStringExtra("sign_up_spec_id");
        }

        super.onCreate(state);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("request_code", requestCode);
        outState.putBoolean("return_custom_headers", returnCustomHeaders);
        outState.putString("sign_up_account_name", phoneId);
        outState.putString("sign_up_spec_id", specId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-read from the intent on each start, so the intent's value replaces a restored one. A
        // missing extra gives 0, which falls to the default branch.
        requestCode = getIntent().getIntExtra("request_code", 0);

        // Log appropriate sign-up screen event for reporting and analytics
        switch (requestCode) {
            case 1:
                AccountUtils.logScreen("asdk_phone_signup_screen");
                break;
            case 2:
                AccountUtils.logScreen("asdk_signup_upgrade_screen");
                break;
            default:
                // The same ACCOUNT_ADD_DEFAULT_SIGNUP_PARAMS flag also governs buildSignUpUrl and
                // onStartHook, keeping the logged screen consistent with the URL that is built.
                if (getResources().getBoolean(R.bool.ACCOUNT_ADD_DEFAULT_SIGNUP_PARAMS)) {
                    AccountUtils.logScreen("asdk_signup_screen");
                } else {
                    AccountUtils.logScreen("asdk_signup_partner_screen");
                }
                break;
        }
    }

    @Override
    protected final String getInitialUrl() {
        switch (requestCode) {
            case 1:
                String phoneRegUrl = getResources().getString(R.string.PROGRESSIVE_REGISTRATION_URL);
                // The whole configured URL is set as the encoded path, so the built string is that
                // URL followed by the appended query.
                Uri.Builder uriBuilder = new Uri.Builder();
                uriBuilder.encodedPath(phoneRegUrl);

                AccountManager2 sessionManager = (AccountManager2) AccountManager2.getInstance(getApplicationContext());
                QueryParams params = new QueryParams(sessionManager);

                params.putAllPairs(getResources().getStringArray(R.array.YAHOO_ACCOUNT_SIGN_IN_SIGN_UP_PARAMS));
                params.loadDebugParams(getApplicationContext());

                // set up spec ID
                if (specId != null) {
                    params.put("specId", specId);
                }

                // set up DONE URL
                params.put(".done", getSlccUrl());

                // Put all standard parameters
                params.appendTo(uriBuilder);

                return uriBuilder.toString();
            case 2:
                // Set up parameters based on the URL passed to start this
                // activity.
                String signUpUrl = getIntent().getStringExtra("upgrade_url");

                // Only the path of the upgrade URL and its .ts value are kept; every other
                // original query parameter is dropped. For example, "x/p?a=1&.ts=99" becomes path
                // "x/p" with .ts=99 added after the standard parameters, and a=1 is gone.
                Uri signUpURI = Uri.parse(signUpUrl);
                // With no "?" in the URL, the whole string is used as the path.
                int queryStringIndex = signUpUrl.indexOf("?");
                if (queryStringIndex < 0) {
                    queryStringIndex = signUpUrl.length();
                }

                Uri.Builder signUpUriBuilder = new Uri.Builder();
                signUpUriBuilder.encodedPath(signUpUrl.substring(0, queryStringIndex));

                AccountManager2 sessMgr = (AccountManager2) AccountManager2.getInstance(getApplicationContext());
                QueryParams signUpQueryParams = new QueryParams(sessMgr);

                // Add default parameters to the URL.
                signUpQueryParams.putAllPairs(getResources().getStringArray(R.array.YAHOO_ACCOUNT_SIGN_IN_SIGN_UP_PARAMS));
                signUpQueryParams.loadDebugParams(getApplicationContext());

                // Put spec ID
                if (specId != null) {
                    signUpQueryParams.put("specId", specId);
                }

                // Put DONE URL
                signUpQueryParams.put(".done", getSlccUrl());

                String timeStamp = signUpURI.getQueryParameter(".ts");

                if (!Utils.isNullOrBlankText(timeStamp)) {
                    signUpQueryParams.put(".ts", timeStamp);
                }

                // Put all standard parameters
                signUpQueryParams.appendTo(signUpUriBuilder);

                return signUpUriBuilder.toString();
            default:
                // The regular flow removes nothing from the built parameters.
                return buildSignUpUrl(Collections.<String>emptyList());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Propagate the result to the phone registration controller, if it's active
        if (phoneRegController != null &&
                requestCode >= 2000 &&
                requestCode <= 2999) {
            phoneRegController.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds the sign up page URL, removing the given params.
     */
    private String buildSignUpUrl(Collection<String> paramsToRemove) {

        // Set up parameters based on what is in the config file
        AccountManager2 sessMgr = (AccountManager2) AccountManager2.getInstance(getApplicationContext());
        QueryParams params = new QueryParams(sessMgr);
        params.putAllPairs(getResources().getStringArray(R.array.YAHOO_ACCOUNT_SIGN_IN_SIGN_UP_PARAMS));
        params.loadDebugParams(getApplicationContext());

        // Put spec ID
        if (specId != null) {
            params.put("specId", specId);
        }

        if (getResources().getBoolean(R.bool.ACCOUNT_ADD_DEFAULT_SIGNUP_PARAMS)) {
            // Set up complete URL
            params.put(".done", getSlccUrl());
            // The country comes from the QueryParams locale; a blank country becomes "us" and then
            // "US", whose calling code 1 is sent as .cc=1.
            String countryCode = params.getLocale().getCountry();
            // Default to "us" when the locale has no country
            if (Utils.isNullOrBlankText(countryCode)) {
                countryCode = "us";
            }
            com.google.i18n.phonenumbers.PhoneNumberUtil phUtil =
                    com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
            String regionCode = countryCode.toUpperCase();
            // Logs the invalid region and gives 0 for it.
            int cc = phUtil.getCountryCodeForRegion(regionCode);
            params.put(".cc", String.valueOf(cc));
            params.put(".src", sessMgr.sdkName);
        }

        // Add permission parameter when the accounts permission is denied
        if (isSignUpEnabled() && android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.GET_ACCOUNTS") == -1 && !hasAccountsPermission()) {
            // Indicate that user has denied permission and should not be asked again
            params.put("permission", "0");
            AccountUtils.logEvent("asdk_acc_provider_contact_perm_deny_never_ask_again_checked", true, new EventParams());
        }

        String signUpUrl;
        // The page is chosen before the removal loop below, so a caller removing specId still gets
        // SIGNUP_URL when specId was set, only without the specId parameter.
        if (params.containsKey("specId")) {
            signUpUrl = getResources().getString(R.string.SIGNUP_URL);
        } else {
            signUpUrl = getResources().getString(R.string.REGISTRATION_DESKTOP_URL);
        }
        // The sign-in stand-in set for this machine answers for the sign-up page too.
        Uri standIn = AccountManager2.getLoginStandIn();
        if (standIn != null) {
            // Only the scheme and authority are replaced; the path and query of the configured URL
            // are kept.
            signUpUrl = Uri.parse(signUpUrl).buildUpon().scheme(standIn.getScheme())
                    .encodedAuthority(standIn.getEncodedAuthority()).build().toString();
        }

        // Any query already in the configured URL is cut off here; only the parameters in params
        // are appended.
        int queryStringIndex = signUpUrl.indexOf("?");
        if (queryStringIndex < 0) {
            queryStringIndex = signUpUrl.length();
        }

        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.encodedPath(signUpUrl.substring(0, queryStringIndex));

        // Remove params to be removed.
        for (String paramToRemove : paramsToRemove) {
            params.remove(paramToRemove);
        }

        params.appendTo(uriBuilder);
        return uriBuilder.toString();
    }

    @Override
    protected final void onStartHook() {
        EventParams eventParams = new EventParams();
        // The cancel event name follows the same requestCode branches as onStart.
        switch(requestCode) {
            case 1:
                eventParams.put("a_method", "cancel_phonereg");
                break;
            case 2:
                eventParams.put("a_method", "cancel_upgrade");
                break;
            default:
                if (getResources().getBoolean(R.bool.ACCOUNT_ADD_DEFAULT_SIGNUP_PARAMS)) {
                    eventParams.put("a_method", "cancel_signup");
                } else {
                    eventParams.put("a_method", "cancel_signup_partner");
                }
                break;
        }
        AccountUtils.logEvent("asdk_cancel", true, eventParams);
    }

    @Override
    protected final boolean isCustomPage(String url) {
        if (requestCode == 1) {
            return "www.yahoo.com".equals(Uri.parse(url).getHost());
        }
        return false;
    }

    @Override
    protected final void onBeforeLoad() {
        switch (requestCode) {
            case 1: {
                EventParams eventParams = new EventParams();
                eventParams.put("a_method", "signup_phonereg");
                AccountUtils.logEvent("asdk_signup", true, eventParams);
                return;
            }
            case 2:
                AccountUtils.logEvent("asdk_upgrade", true, null);
                return;
            default: {
                EventParams eventParams = new EventParams();
                eventParams.put("a_method", "signup_regular");
                AccountUtils.logEvent("asdk_signup", true, eventParams);
                return;
            }
        }
    }

    @Override
    protected final void handleWebUrl(WebView view, final Map<String, String> queryParams) {
        showMessage(getString(R.string.account_token_handoff_error));
        // Unlike the sign-in activity, this uses restartPage rather than loading the initial URL
        // into the view.
        restartPage();
    }

    @Override
    protected final String getDefaultMethod() {
        // Only request code 1 gets the phone handoff method; 0 and all other values give full
        // sign-up.
        if (requestCode == 0) {
            return "signin_handoff_full_signup";
        } else if (requestCode == 1) {
            return "signin_handoff_phone_signup";
        } else {
            return "signin_handoff_full_signup";
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When this config flag is set, any pause, including moving to another app, ends sign-up.
        if (getResources().getBoolean(R.bool.ACCOUNT_DISMISS_SIGNUP_ON_PAUSE)) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {

        if (loadPendingUrl()) {
            return;
        }

        // The headers become extras of a RESULT_CANCELED intent, which is then passed to
        // setResult.
        if (returnCustomHeaders && registrationResult != null && registrationResult.customHeaders != null) {
            final Intent result = new Intent();
            for (Map.Entry<String, String> entry : registrationResult.customHeaders.entrySet()) {
                result.putExtra(entry.getKey(), entry.getValue());
                setResult(RESULT_CANCELED, result);
            }
        }

        // The cancel event is logged before the base back handling runs.
        onStartHook();
        super.onBackPressed();
    }

    /** {@inheritDoc} */
    @Override
    public final void onSuccess(final RegistrationResult result) {
        registrationResult = result;
        // successUrl comes from the "success" value of the idtoken command, which handleUrlAction
        // requires to be non-blank before a provider starts.
        Uri.Builder builder = Uri.parse(successUrl).buildUpon();

        // Apply registration result to the callback URL
        QueryParams params = new QueryParams((AccountManager2) AccountManager2.getInstance(this));
        params.putAll(registrationResult.params);
        params.appendTo(builder);

        loadUrl(builder.toString());
    }

    /** {@inheritDoc} */
    @Override
    public final void onFailure() {
        buildProvisionalCookieHeader();
    }

    /**
     * Clears the registration state and reloads the registration page.
     */
    private void buildProvisionalCookieHeader() {
        // Clearing awaitingIdToken stops buildCookieHeaders from adding the registration headers.
        registrationResult = null;
        awaitingIdToken = false;

        // Rebuild registration URL.
        if (Utils.isNullOrBlankText(doneUrl)) {
            Collection<String> paramsToRemove = new ArrayList<String>();
            paramsToRemove.add("specId");
            doneUrl = buildSignUpUrl(paramsToRemove);
        }

        reloadWithParams();
    }

    @Override
    protected final Map<String, String> buildCookieHeaders(final String url, final String yahooId) {
        Map<String, String> customHeaders = super.buildCookieHeaders(url, yahooId);

        // Headers are merged only after startSignIn has returned (awaitingIdToken) and onSuccess
        // has stored a result; a reset by buildProvisionalCookieHeader turns this off again.
        if (awaitingIdToken && registrationResult != null) {
            if (!Utils.isEmptyMap(registrationResult.customHeaders)) {
                customHeaders.putAll(registrationResult.customHeaders);
            }
        }

        return customHeaders;
    }

    @Override
    protected final void handleUrlAction(final String cmd, final Map<String, String> queryParams) {

        // Only the idtoken command is handled here.
        if ("idtoken".equals(cmd)) {
            // Each early exit resets the registration state and reloads the page.
            if (Utils.isEmptyMap(queryParams)) {
                buildProvisionalCookieHeader();
                return;
            }

            // doneUrl is replaced even when a later check fails; in that case
            // buildProvisionalCookieHeader keeps it if it is non-blank.
            doneUrl = queryParams.get("done");
            successUrl = queryParams.get("success");

            if (Utils.isNullOrBlankText(successUrl)) {
                buildProvisionalCookieHeader();
                return;
            }

            idpName = queryParams.get("idp");

            // Cancel sign up attempt if it is not enabled.
            if (!isSignUpEnabled()) {
                buildProvisionalCookieHeader();
                return;
            }

            phoneId = queryParams.get("id");
            // A blank id starts no provider and does not reset the state; the command still
            // reaches the base class.
            if (!Utils.isNullOrBlankText(phoneId)) {
                String idValue = phoneId;
                try {
                    // Create the provider controller once and reuse it.
                    if (phoneRegController == null) {
                        // The controller is reused for later commands, so the idp of the first
                        // command that creates it decides the provider.
                        phoneRegController = AccountProviderFactory.createProvider(idpName);
                    }
                    phoneRegController.startSignIn(this, this, idValue);
                    // Set only after startSignIn returns without throwing.
                    awaitingIdToken = true;

                } catch (InvalidParameterException e) {
                    buildProvisionalCookieHeader();
                }
            }
        }

        // Runs for every command, including idtoken, after the handling above.
        super.handleUrlAction(cmd, queryParams);
    }

    @Override
    protected final String getPageTag() {
        return "Phone registration failed.";
    }

    @Override
    protected final int getHandoffType() {
        return 1;
    }

    @Override
    public final boolean shouldFinish() {
        return false;
    }

    @Override
    final String getScreenName() {
        return "sign_up";
    }

    @Override
    protected final boolean useCache() {
        return true;
    }

    @Override
    protected final boolean useJsBridge() {
        return true;
    }

    @Override
    protected final boolean usesProgressDialog() {
        return true;
    }
}
