package com.yahoo.mobile.client.share.account;

import com.yahoo.mobile.client.share.util.Utils;

import java.util.Set;

/**
 * Runnable to run refreshSession on incomplete accounts.
 * Running on separate thread since it's making a network call
 */
public final class RefreshIncompleteAccountsRunnable implements Runnable {

    AccountController accountStore;

    public RefreshIncompleteAccountsRunnable(AccountController accountStore) {
        this.accountStore = accountStore;
    }
    /**
     * Should run on a separate thread because it is a network call
     */
    @Override
    public void run() {
        if (accountStore == null) {
            return;
        }
        Set<Account2> accounts = accountStore.getAccounts();
        if (Utils.isEmptyCollection(accounts)) {
            return;
        }
        for (Account2 a : accounts) {
            // Only active accounts that are missing either token are refreshed; refreshSession
            // makes a network call, so this must not run on the main thread.
            if (a.isActive() && (Utils.isNullOrBlankText(a.getRefreshToken()) || Utils.isNullOrBlankText(a.getAccessToken()))) {
                a.refreshSession();
            }
        }
    }
}
