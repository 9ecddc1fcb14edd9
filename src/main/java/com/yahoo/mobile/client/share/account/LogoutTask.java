package com.yahoo.mobile.client.share.account;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.yahoo.mobile.client.share.account.avatar.JsonHelper;
import com.yahoo.mobile.client.share.account.model.DeviceRegistration;
import com.yahoo.mobile.client.share.account.model.QueryParams;
import com.yahoo.mobile.client.share.account.c.a.ResponseException;

/** Asynchronous implementation of sign-out API call. */
public final class LogoutTask extends AsyncTask<Object, Void, String> {
    /** The account manager. */
    private AccountManager2 manager;
    /** The internal reference of our account */
    private Account2 accountHandle;
    /** Client configuration used to make network calls. */
    private NetworkClient client;
    /** Username of the account being logged out. */
    private String username;
    /** Account name of the account being logged out. */
    private String accountName;
    /** Sign out callback. */
    private LogoutCallback callback;
    /** Error code from sign-out network call. */
    private int errorCode;
    /** Error message from sign-out network call. */
    private String errorMessage;
    /** Error response from sign-out. */
    private String responseBody;
    /** Data included in the sign-out request body. */
    private DeviceRegistration credentials;


    /**
     * Callback interface for {@link LogoutTask} events.
     */
    public interface LogoutCallback {

        /**
         * Invoked when a logout is complete;
         */
        void onSuccess();

        /**
         * 
         * @param errorCode tells what is the error code
         * @param error string part of the error.
         */
        void onFailure(final int errorCode, final String error);
    }

    @Override
    protected final String doInBackground(final Object... params){
        // Params are ignored; every input comes from the builder fields copied in the constructor.
        // Returns null on any failure, including when a required field is null.
        return signOut();
    }

    @Override
    protected final void onPostExecute(final String response) {
        // A null result always means failure. If signOut skipped the request because a field was
        // null, onFailure gets errorCode 0 and a null error string.
        if (this.callback != null) {
            // invoke callback with TaskResult
            if (null == response) {
                this.callback.onFailure(this.errorCode, this.responseBody);
            } else {
                this.callback.onSuccess();
            }
        }
    }

    /**
     * The Yahoo account edit URL for signout
     * @return the sign-out URL
     */
    private String buildSignOutUrl() {
        // The path is appended as encoded, so its slashes are kept as path separators.
        Uri.Builder builder = new Uri.Builder().scheme(AccountManager2.getLoginScheme()).encodedAuthority(AccountManager2.getApiLoginHost());
        builder.appendEncodedPath("api/v1/users/me/signout");
        QueryParams params = new QueryParams(manager);
        //add signout params
        params.putCrumb(accountName);
        // Both crumbs are looked up by accountName. appendTo must come after both puts, or they
        // are left out of the URL.
        params.putTcrumb(accountName);
        params.appendTo(builder);
        return builder.toString();
    }

    private String signOut() {
        // Stays null unless postJson returns; onPostExecute treats null as failure.
        String response = null;
        // sanity checks
        // sign out parameters need to be non null
        if (this.accountName != null && this.username != null
                && this.credentials != null) {

            // perform the http call
            try {
                // build web URL
                final String url = buildSignOutUrl();
                // add cookies
                Map<String, String> headers = new HashMap<String, String>();
                // Cookies are chosen for this exact URL, so the URL has to be built before the
                // header.
                final String cookies = this.accountHandle.getCookieForUri(Uri.parse(url));
                headers.put("Cookie", cookies);
                final String signOutUrl = buildSignOutUrl();
                // build the request body
                final DeviceRegistration request = this.credentials;
                final JSONObject body = new JSONObject();
                // The booleans are boxed so they are written as JSON true/false values.
                JsonHelper.put(body, "force", Boolean.valueOf(request.force));
                JsonHelper.put(body, "signOutFromApp", Boolean.valueOf(request.signOutFromApp));
                JsonHelper.put(body, "deviceId", request.deviceId);
                response = this.client.postJson(signOutUrl, headers, body.toString());
            } catch (ResponseException e) {
                // A server error keeps its status code and body. The body is what the callback
                // receives as the error string.
                this.errorCode = e.responseCode;
                this.errorMessage = e.getMessage();
                this.responseBody = e.responseBody;
            } catch (final IOException e) {
                Log.e("AccountLogoutTask", "Unable to add cookies header"
                        + e.toString());
                // I/O failures have no server response, so they report code 2200 with responseBody
                // left unset.
                this.errorCode = 2200;
                this.errorMessage = e.getMessage();
            }
        }
        return response;
    }

    /**
     * Build a new instance that will perform the given logout
     * {@link LogoutTaskBuilder}
     * @param builder containing arguments for sign out request
     */
    LogoutTask(final LogoutTaskBuilder builder) {
        this.manager = builder.manager;
        this.client = builder.client;
        this.username = builder.username;
        this.accountName = builder.accountName;
        this.credentials = builder.credentials;
        this.callback = builder.callback;
        // The account handle is resolved once, here, by accountName. Changes to the builder after
        // construction have no effect.
        this.accountHandle = this.manager.getAccount(this.accountName);
    }

    /**
     * Builder for a {@link LogoutTask}.Provide all the information necessary to
     * create the logout task and logout.
     */
    public static final class LogoutTaskBuilder {
        /**
         * At the least provide a reference to auth manager to be able to clear
         * session and also to perform callback
         * 
         * @param authManager AccountManager instance to use
         */
        public LogoutTaskBuilder(final AccountManager2 authManager) {
            // Only manager and client are set here. Package code must fill username, accountName,
            // credentials and callback before calling new LogoutTask(builder).
            this.client = authManager.getWebClient();
            this.manager = authManager;
        }
        /** The account manager. */
        AccountManager2 manager;
        /** Client configuration used to make network calls. */
        NetworkClient client;
        /** Username of the account being logged out. */
        String username;
        /** Account name of the account being logged out. */
        String accountName;
        /** Callback to notify the results of the logout. */
        LogoutCallback callback;
        /** Data to be included in the logout request body. */
        DeviceRegistration credentials;
    }
}
