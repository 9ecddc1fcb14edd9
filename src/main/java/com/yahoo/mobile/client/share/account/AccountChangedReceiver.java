/*
 * Clears the in-process cached data of an account when another process broadcasts that the account
 * was modified, then notifies the manager's listeners. It first checks whether the sent id is a
 * key of the registry's accounts map or equals the username or guid of a cached account, and only
 * on a match asks the registry to find the account.
 */
package com.yahoo.mobile.client.share.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives broadcasts when an account has been modified by another process, and clears
 * the cached data of that account in this process.
 */
public class AccountChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored, so the receiver does nothing for unrelated broadcasts.
        if ("com.yahoo.android.account.modified".equals(action)) {
            AccountManager2 manager = (AccountManager2) AccountManager2.getInstance(context.getApplicationContext());
            String crumbOrGuid = intent.getStringExtra("yid");

            // The account is cached if it is keyed by the id or matches one of its names
            AccountRegistry cache = manager.accountCache;
            boolean cached = false;
            // A missing "yid" extra leaves cached false, so nothing is cleared and no listener is
            // notified.
            if (crumbOrGuid != null) {
                if (cache.accounts.get(crumbOrGuid) != null) {
                    cached = true;
                } else {
                    for (Account2 cachedAccount : cache.accounts.values()) {
                        if (cachedAccount != null && (crumbOrGuid.equals(cachedAccount.getUsername())
                                || crumbOrGuid.equals(cachedAccount.getGuid()))) {
                            cached = true;
                            break;
                        }
                    }
                }
            }

            // findAccount is only reached after the lookup above matched; the result is cast to
            // AccountImpl to reach its cache and manager.
            AccountImpl account = (AccountImpl) (cached ? manager.accountCache.findAccount(crumbOrGuid) : null);
            if (account != null) {
                // The cache is cleared before listeners are notified, so any listener reading the
                // account afterwards does not see the stale cached data.
                account.cache.clear();
                account.manager.listeners.notifyListeners();
            }
        }
    }
}
