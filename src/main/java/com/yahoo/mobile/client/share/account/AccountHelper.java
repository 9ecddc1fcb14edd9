/*
 * Builds requests to a credential-store service that list or remove the credentials linked to an
 * account, and hands them to background tasks that report back through a callback. Both public
 * methods reject a null account and report error code 0 through reportError when there is no
 * network. Otherwise they build an HTTPS URL whose path holds the account's display name, attach a
 * Cookie header from AccountManager2, and pass it all to a task inside an AccountFetchParams.
 * reportError reaches the callback only when the account manager knows the account.
 */
package com.yahoo.mobile.client.share.account;

import android.content.Context;
import android.net.Uri;

import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.model.LinkedAccount;
import com.yahoo.mobile.client.share.logging.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class with some convenience method to use with linked accounts.
 */

public final class AccountHelper {

    /**
     * Result and failure hooks for the asynchronous calls: T is the list of linked accounts for a
     * fetch and Void for an unlink.
     */
    public interface AccountFetchCallback<T> {
        void onSuccess(T result);
        void onError(int errorCode);
    }

    private static String LOG_TAG = "LinkedAccountHelper";

    /**
     * Async method which can be used to fetch linked credentials of Y account id.
     *
     * @param callback Callback which is invoked on both failure and success.
     */
    public static void fetchLinkedAccounts(Context context,
                                           Account2 account,
                                           AccountFetchCallback<List<LinkedAccount>> callback) {
        // The null check runs before the network check, so a null account throws even when
        // offline.
        if (account == null) {
            throw new IllegalArgumentException("Account cannot be null");
        }
        // When offline no task starts, and the caller hears of it only through reportError, which
        // can stay silent.
        if (!AccountUtils.isNetworkAvailable(context)) {
            reportError(context, account, callback, 0);
            return;
        }

        String userId = account.getDisplayName();
        Uri.Builder builder = new Uri.Builder();
        // appendEncodedPath inserts the display name without percent-encoding, so it enters the
        // path exactly as returned.
        builder.scheme("https")
                .authority("credstore.example")
                .appendEncodedPath("progrss/v1/credstore/user")
                .appendEncodedPath(userId)
                .appendEncodedPath("credentials");
        String url = builder.toString();
        HashMap<String, String> headers = buildCookieHeaders(context, url, account.getCrumb());

        // The linked-account slot of AccountFetchParams is null here because a listing targets no
        // single credential.
        FetchLinkedAccountsTask task = new FetchLinkedAccountsTask(context, account, callback);
        task.execute(new AccountFetchParams(url, headers, null));
    }

    /**
     * Async method which can be used to unlink credentials from linked yid.
     *
     * @param callback Callback which is invoked on both failure and success.
     * @param linkedAccount Linked account.
     */
    public static void deleteLinkedAccount(Context context,
                                           Account2 account,
                                           LinkedAccount linkedAccount,
                                           AccountFetchCallback<Void> callback) {
        if (account == null) {
            throw new IllegalArgumentException("Account cannot be null");
        }
        if (linkedAccount == null) {
            throw new IllegalArgumentException("Linked Account cannot be null");
        }
        if (!AccountUtils.isNetworkAvailable(context)) {
            reportError(context, account, callback, 0);
            return;
        }

        // The credential id becomes the last path segment, under the singular "credential" segment
        // rather than the list path's "credentials".
        String credId = linkedAccount.credentialId;
        String userId = account.getDisplayName();
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority("credstore.example")
                .appendEncodedPath("progrss/v1/credstore/user")
                .appendEncodedPath(userId)
                .appendEncodedPath("credential")
                .appendEncodedPath(credId);
        final String url = builder.toString();
        HashMap<String, String> headers = buildCookieHeaders(context, url, account.getCrumb());

        // Unlike the fetch, these params carry the linked account itself, so the unlink task has
        // it at hand.
        AccountFetchParams params = new AccountFetchParams(url, headers, linkedAccount);
        UnlinkMailboxTask task = new UnlinkMailboxTask(context, account, callback);
        task.execute(params);
    }

    /**
     * Returns a map holding a Cookie entry for the URL and crumb. If the cookie lookup throws
     * IOException, the map comes back empty and the request still goes out without cookies.
     */
    private static HashMap<String, String> buildCookieHeaders(Context context, String url, String crumb) {
        HashMap<String, String> headers = new HashMap<>();
        AccountManager2 accountManager = (AccountManager2)AccountManager2.getInstance(context);
        try {
            headers.put("Cookie",
                    accountManager.getCookieHeaderForUri(crumb, Uri.parse(url)));
        } catch (IOException e) {
            Log.error(LOG_TAG, "Unable to add cookies header" + e.toString());
        }
        return headers;
    }

    public static void reportError(Context context,
                                   Account2 account,
                                   AccountFetchCallback callback,
                                   int error) {

        // An error for an account the manager does not know, or one with a null callback, is
        // dropped and nothing is called.
        if (hasLinkedAccount(context, account) && callback != null) {
            callback.onError(error);
        }
    }

    /**
     *
     * @param context current context
     * @param me contexual (i.e active account)
     * @return true if the account is among the accounts known to the account manager.
     */
    public static boolean hasLinkedAccount(Context context, Account2 me) {
        AccountController accountManager = AccountManager2.getInstance(context);
        Set<String> ids = accountManager.getAccountIds();

        // A null id set counts as unknown, so the result is false.
        return ids != null && ids.contains(me.getUsername());
    }

    static final class AccountFetchParams {
        String url;
        Map<String, String> headers;
        LinkedAccount account;

        AccountFetchParams(String url, Map<String, String> headers, LinkedAccount account) {
            this.url = url;
            this.headers = headers;
            this.account = account;
        }
    }
}
