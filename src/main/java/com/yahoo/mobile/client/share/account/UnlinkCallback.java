/*
 * Completes an unlink request. On success it removes the given linked account from the list kept
 * on the account. When a caller callback is present, it then notifies the manager's listeners and
 * hands that list to the caller. Errors are only forwarded.
 */
package com.yahoo.mobile.client.share.account;

import android.util.Log;

import com.yahoo.mobile.client.share.account.model.LinkedAccount;

public final class UnlinkCallback implements AccountHelper.AccountFetchCallback {
    final AccountImpl accountImpl;
    final LinkedAccount linkedAccount;
    final LinkedAccountsCallback callback;

    public UnlinkCallback(AccountImpl accountImpl, LinkedAccount linkedAccount, LinkedAccountsCallback callback) {
        this.accountImpl = accountImpl;
        this.linkedAccount = linkedAccount;
        this.callback = callback;
    }

    @Override
    public final void onError(int errorCode) {
        if (callback != null) {
            callback.onError(errorCode);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // Removal uses the list's equality test; an account not in the list is only logged, and
        // listeners and callback still run.
        if (accountImpl.linkedAccounts.contains(linkedAccount)) {
            accountImpl.linkedAccounts.remove(linkedAccount);
        } else {
            Log.e("Account", "Trying to unlink account which is not present in list");
        }
        if (callback != null) {
            final UnlinkCallback unlinkCallback = UnlinkCallback.this;
            final LinkedAccountsCallback cb = callback;
            unlinkCallback.accountImpl.manager.listeners.notifyListeners();
            cb.onSuccess(unlinkCallback.accountImpl.linkedAccounts);
        }
    }
}
