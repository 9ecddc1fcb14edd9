/*
 * Fetches the account's nav groups feature document and delivers it to a GroupsListener.
 * doInBackground builds the URL on the login host and calls fetch with the account's cookies. On a
 * 403 whose body is not FORBIDDEN, it refreshes the account's credentials and retries once. fetch
 * and doInBackground share errorCode, errorMessage and forbidden, which decide what onPostExecute
 * reports when the body is blank. A non-blank body is parsed into AccountFeaturesResponse, and
 * 2500 is reported if parsing fails.
 */
package com.yahoo.mobile.client.share.account;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.yahoo.mobile.client.share.account.controller.AccountErrors;
import com.yahoo.mobile.client.share.account.model.AccountFeaturesResponse;
import com.yahoo.mobile.client.share.account.model.QueryParams;
import com.yahoo.mobile.client.share.account.c.a.ResponseException;
import com.yahoo.mobile.client.share.account.model.exception.ResponseParseException;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * AsyncTask for fetching the nav groups feature response
 */
public final class FetchNavGroupsTask extends AsyncTask<String, Void, String> {

    private Context context;
    protected AccountManager2 accountManager;
    protected NetworkClient httpClient;
    private String accountId;
    private GroupsListener callback;

    /**
     * errorCode is preset to 2999 in doInBackground and overwritten by a more specific failure;
     * forbidden marks a 403 that may be retried.
     */
    private int errorCode;
    private String errorMessage;
    private boolean forbidden;

    public static final class Params {

        Context context;

        public String accountId;
        public GroupsListener callback;

        public Params(Context context) {
            this.context = context;
        }
    }

    /**
     * Callback interface for fetching nav groups.
     * Either onSuccess or onError is called.
     */
    public interface GroupsListener {
        public void onSuccess(AccountFeaturesResponse response);
        public void onError(int errorCode, String errorMessage);
    }

    /**
     * The web client is taken once from the singleton manager, and forbidden starts false for each
     * task.
     */
    public FetchNavGroupsTask(Params params) {
        this.context = params.context;
        this.accountManager = (AccountManager2) AccountManager2.getInstance(params.context);
        this.httpClient = accountManager.getWebClient();
        this.accountId = params.accountId;
        this.callback = params.callback;
        forbidden = false;
    }

    /**
     * Fetch a url with account cookies.
     * @param url to fetch.
     * @return response text, or empty string if not successful.
     */
    private String fetch(String url) {
        // Add cookies to request
        Uri uri = Uri.parse(url);
        String cookies;
        try {
            // A failed cookie lookup returns an empty body and leaves errorCode as it was, so the
            // preset 2999 is reported.
            cookies = accountManager.getCookieHeaderForUri(accountId, uri);
        } catch (IOException e) {
            return "";
        }
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Cookie", cookies);

        try {
            return httpClient.fetchText(url, headers);
        } catch (ResponseException e) {
            // 403 responses get special handling
            if (e.responseCode == 403) {
                // A 403 whose body is exactly FORBIDDEN is final: error 2500 is set and no
                // credential refresh is tried.
                if (!Utils.isNullOrBlankText(e.responseBody) && e.responseBody.equals("FORBIDDEN")) {
                    errorCode = 2500;
                    errorMessage = AccountErrors.getErrorMessage(context, errorCode);
                    return "";
                }
                // Any other 403 sets forbidden so doInBackground refreshes credentials and
                // retries; errorCode keeps its earlier value.
                forbidden = true;
            } else {
                // Other HTTP statuses are reported as they are, so a 500 response gives errorCode
                // 500.
                errorCode = e.responseCode;
                errorMessage = AccountErrors.getErrorMessage(context, errorCode);
            }
            return "";
        }
    }

    /*
     * Runs the HTTP request on a background thread.
     */
    @Override
    protected String doInBackground(String... params) {
        String url;
        // Default error, reported unless a later step sets a more specific one.
        errorCode = 2999;
        errorMessage = AccountErrors.getErrorMessage(context, errorCode);

        // Build nav groups URL
        String host = AccountManager2.getLoginHost(context);

        Uri.Builder uriBuilder = new Uri.Builder()
                .scheme(AccountManager2.getLoginScheme())
                .encodedAuthority(host)
                .appendEncodedPath("account/nav/groups");

        QueryParams navModelPathFeature = new QueryParams(accountManager);
        navModelPathFeature.appendTo(uriBuilder);

        url = uriBuilder.toString();

        // With no account id nothing is fetched, and onPostExecute reports the 2999 default.
        if (accountId == null) {
            return "";
        }
        String result = fetch(url);
        if (forbidden) {
            AccountImpl account = (AccountImpl) accountManager.getAccount(accountId);
            // Zero means the refresh reported no error; any other value becomes the error given to
            // the listener.
            int lastErrorCode=account.refreshCredentials();
            // Use last error as the error code to report to the caller.
            // If there is none, retry the request once.
            if (lastErrorCode != 0) {
                errorCode = lastErrorCode;
                errorMessage = AccountErrors.getErrorMessage(context, errorCode);
                return "";
            } else {
                // Retries exactly once. A second plain 403 sets forbidden again but is not
                // retried, so the blank result goes out with the earlier errorCode.
                result = fetch(url);
            }
        }
        return result;
    }

    /**
     * On complete, prepare response and deliver it to the provided callback
     * @param response
     */
    @Override
    protected void onPostExecute(String response) {
        if (callback != null) {
            // A blank body means failure, reported with whatever errorCode and errorMessage the
            // background step left.
            if (!Utils.isNullOrBlankText(response)) {
                try {
                    AccountFeaturesResponse navGroupFeature = new AccountFeaturesResponse(response);
                    callback.onSuccess(navGroupFeature);
                } catch (JSONException | ResponseParseException e) {
                    // Any parse failure of a non-blank body maps to 2500.
                    callback.onError(2500,
                            AccountErrors.getErrorMessage(context, 2500));
                }
            } else {
                callback.onError(errorCode, errorMessage);
            }
        }
    }
}
