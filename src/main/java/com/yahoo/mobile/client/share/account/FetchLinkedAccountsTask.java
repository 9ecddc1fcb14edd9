package com.yahoo.mobile.client.share.account;

import android.content.Context;
import android.os.AsyncTask;

import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.model.LinkedAccount;
import com.yahoo.mobile.client.share.account.model.LinkedAccountsParser;
import com.yahoo.mobile.client.share.account.c.a.ResponseException;
import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Async Task for fetching a list of linked accounts for the specified account.
 * If the fetch is successful and the account is still ready, notify the callback.
 */
public final class FetchLinkedAccountsTask extends AsyncTask<AccountHelper.AccountFetchParams, Void, String> {
    // configuration parameters, set by constructor
    private Context context;
    private Account2 account;
    private AccountHelper.AccountFetchCallback<List<LinkedAccount>> callback;

    // non-configuration parameters
    private String errorMessage = null;

    public FetchLinkedAccountsTask(Context context, Account2 account,
                            AccountHelper.AccountFetchCallback<List<LinkedAccount>> callback) {
        this.context = context;
        this.account = account;
        this.callback = callback;
    }

    /**
     * In background:
     * Fetch the linked accounts.
     * @param params params object with url parameter
     * @return Json-formatted response
     */
    @Override
    protected String doInBackground(AccountHelper.AccountFetchParams... params) {
        return fetchAccounts(params);
    }

    /**
     * Fetch a url with account cookies.
     * @param params Contains the URL
     * @return response text, or empty string if not successful.
     */
    private String fetchAccounts(AccountHelper.AccountFetchParams... params) {
        // Use the web client to fetch linked accounts
        AccountManager2 accountManager =
                (AccountManager2) AccountManager2.getInstance(context);
        NetworkClient httpClient = accountManager.getWebClient();
        try {
            // Only the first params element is used; calling execute with no params throws an
            // ArrayIndexOutOfBoundsException.
            return httpClient.fetchText(params[0].url, params[0].headers);
        } catch (ResponseException e) {
            // A non-empty errorMessage is the only signal onPostExecute uses to tell a failed
            // fetch apart.
            errorMessage = e.toString();
            EventParams eventParams = new EventParams() ;
            eventParams.put("a_err", e.responseCode);
            AccountUtils.logEvent("asdk_fetch_linked_accounts", false, eventParams);
            return "";
        }
    }

    /*
     * On complete, parse result and deliver it to the provided callback.
     * If we parse any error, trigger error callback.
     * If the linked account is no longer ready, nothing is delivered.
     */
    @Override
    protected void onPostExecute(String response) {

        List<LinkedAccount> accountInfo = null;
        JSONObject json = new JSONObject();

        // An empty errorMessage means the fetch raised no HTTP error, even if the body is empty;
        // an empty body then fails JSON parsing with code 2.
        if (Utils.isNullOrBlankText(errorMessage)) {
            EventParams params = new EventParams();
            // This event is logged on the success path with a_err set to 1, before parsing.
            params.put("a_err", 1);
            AccountUtils.logEvent("asdk_fetch_linked_accounts", false, params);
            try {
                json = new JSONObject(response);
            } catch (JSONException e) {
                AccountHelper.reportError(context, account, callback, 2);
                return;
            }

            accountInfo = LinkedAccountsParser.parseLinkedAccounts(account.getGuid(), json);

            // The readiness check comes after parsing, so an account that stops being ready while
            // the fetch runs gets no callback at all.
            if (!AccountHelper.hasLinkedAccount(context, account)) {
                // Account is not ready, nothing to deliver.
                return;
            }
            if (callback != null) {
                if (accountInfo != null) {
                    callback.onSuccess(accountInfo);
                } else {
                    // A null parse result is reported as error 2, the same code used for JSON
                    // failures.
                    callback.onError(2);
                }
            }
        } else {
            // HTTP failures are reported with code 1.
            AccountHelper.reportError(context, account, callback, 1);
        }
    }
}
