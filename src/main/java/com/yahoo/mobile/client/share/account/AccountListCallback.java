/*
 * Receives the fetched list of linked accounts and stores it on the account. When a caller
 * callback is present, it notifies the manager's listeners before passing the list on. Errors are
 * only forwarded.
 */
package com.yahoo.mobile.client.share.account;

import com.yahoo.mobile.client.share.account.model.LinkedAccount;

import java.util.List;

/**
 * Callback when the list of linked accounts is fetched
 */
public final class AccountListCallback implements AccountHelper.AccountFetchCallback {

    final AccountImpl accountImpl;
    final LinkedAccountsCallback callback;

    public AccountListCallback(AccountImpl accountImpl, LinkedAccountsCallback callback) {
        this.accountImpl = accountImpl;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        final List<LinkedAccount> output = (List<LinkedAccount>)obj;
        // The list is stored even when no callback was given.
        accountImpl.linkedAccounts = output;
        if (callback != null) {
            final AccountListCallback accountListCallback = AccountListCallback.this;
            final LinkedAccountsCallback cb = callback;
            // Listeners run before the caller's onSuccess, so they see the new list first.
            accountListCallback.accountImpl.manager.listeners.notifyListeners();
            cb.onSuccess(output);
        }
    }

    @Override
    public final void onError(int errorCode) {
        if (callback != null) {
            callback.onError(errorCode);
        }
    }
}
