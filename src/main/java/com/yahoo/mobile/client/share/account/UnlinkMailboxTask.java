/*
 * Unlinks a linked account by sending an HTTP DELETE off the main thread, then reports the outcome
 * on the main thread. doInBackground reads only the first params entry. A URL that fails the trust
 * check is reported with code 2400, logged, and yields a null response. onPostExecute sends a null
 * or unsuccessful response to AccountHelper.reportError with code 1. Otherwise it maps the linked
 * type, broadcasts the unlink to the app's own package, and calls the callback.
 */
package com.yahoo.mobile.client.share.account;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.controller.TrustedUrlChecker;
import com.yahoo.mobile.client.share.account.model.LinkedAccount;
import com.yahoo.mobile.client.share.account.c.a.ResponseException;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;

public final class UnlinkMailboxTask extends AsyncTask<AccountHelper.AccountFetchParams, Integer, Response> {

    private LinkedAccount linkedAccount;
    private AccountHelper.AccountFetchCallback<Void> callback;
    private Account2 accountManager;
    private Context context;

    public UnlinkMailboxTask(Context context, Account2 accountManager, AccountHelper.AccountFetchCallback<Void> callback) {
        this.context = context;
        this.accountManager = accountManager;
        this.callback = callback;
    }

    @Override
    protected Response doInBackground(AccountHelper.AccountFetchParams... params) {

        // Kept in a field so onPostExecute can build the broadcast from the same linked account.
        linkedAccount = params[0].account;

        Response response;
        AccountManager2 store = (AccountManager2) AccountManager2.getInstance(context);
        NetworkClient network = store.getWebClient();
        try {
            String urlStr = params[0].url;
            Map<String, String> headers = params[0].headers;
            // The URL is checked before any request is made; code 2400 is reported to the network
            // client and also carried in the exception, so the catch block logs it as a_err.
            if (!TrustedUrlChecker.isTrustedHttpsUrl(urlStr)) {
                network.reportError(urlStr, 2400, 0, null);
                throw new ResponseException(2400, "Input url is invalid.", null);
            }
            Headers.Builder headersBuilder = new Headers.Builder();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                headersBuilder.add(entry.getKey(), entry.getValue());
            }
            // DELETE is sent with an empty body and only the headers copied from the params.
            response = network.execute(new Request.Builder()
                    .url(urlStr)
                    .headers(headersBuilder.build())
                    .method("DELETE", Util.EMPTY_REQUEST)
                    .build());

        } catch (ResponseException e) {
            // log event failure
            EventParams eventParams = new EventParams();
            // A blank a_link marks a failure where no linked account was supplied.
            eventParams.put("a_err", e.responseCode);
            // we might have a null pointer here if the linked account retrieved is null
            // this is why we are checking up here to send the proper event
            eventParams.put("a_link",
                    (linkedAccount == null ? "" : linkedAccount.email));
            AccountUtils.logEvent("asdk_unlink_mailbox", true, eventParams);

            // A null result sends onPostExecute down the error path.
            return null;
        }

        return response;
    }

    @Override
    protected void onPostExecute(Response response) {
        // Any non-2xx status or a null response reports error code 1 and skips the broadcast.
        if(response == null || !response.isSuccessful()) {
            // response failed
            AccountHelper.reportError(context, accountManager, callback, 1);
            return;
        }

        // log the unlink of a mailbox account
        if(linkedAccount != null && linkedAccount.type == 0) {
            EventParams eventParams = new EventParams();
            eventParams.put("a_err", 1);
            eventParams.put("a_link", linkedAccount.email);
            AccountUtils.logEvent("asdk_unlink_mailbox", true, eventParams);
        }

        String userName = linkedAccount.userName;
        String email = linkedAccount.email;
        int linkedAccountType = 1;
        // Type 0 becomes 1 and type 1 becomes 2 in the broadcast. Any other type throws on the
        // main thread after the DELETE has already succeeded.
        switch (linkedAccount.type) {
            case 0:
                break;
            case 1:
                linkedAccountType = 2;
                break;
            default:
                throw new IllegalArgumentException("Invalid Linked Account Type");
        }
        if (Utils.isNullOrBlankText("com.yahoo.android.account.unlinked")) {
            throw new IllegalArgumentException("Action cannot be null");
        }
        // A blank user name or email throws, so the unlinked broadcast is never sent without both
        // extras.
        if (Utils.isNullOrBlankText(userName)) {
            throw new IllegalArgumentException("Username cannot be null");
        }
        if (Utils.isNullOrBlankText(email)) {
            throw new IllegalArgumentException("Email cannot be null");
        }
        Intent intent = new Intent("com.yahoo.android.account.unlinked");
        intent.putExtra("accountName", userName);
        intent.putExtra("accountEmail", email);
        intent.putExtra("linkedAccountType", linkedAccountType);
        AccountBroadcasts.sendAccountBroadcast(context, intent);

        // onSuccess is called only when the callback is non-null and the account manager still has
        // a linked account; otherwise a successful unlink gets no callback.
        if (AccountHelper.hasLinkedAccount(context, accountManager) && callback != null) {
            callback.onSuccess(null);
        }
    }
}
