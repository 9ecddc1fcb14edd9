/*
 * Supplies fresh cookies to AccountCredentials by refreshing the session of the account that
 * AccountController last stored in cookieCallbacks, then rereading its cookie through cookieFor.
 * It must run off the main thread; it returns null when no account is stored or refreshSession
 * fails, and cookieFor may still return an empty string.
 */
package com.yahoo.iris.sdk.account;

import com.yahoo.iris.sdk.utils.account.AccountCredentials;
import com.yahoo.mobile.client.share.account.Account2;
import com.yahoo.mobile.client.share.logging.Log;

final class CookieRefresher implements AccountCredentials.CookieRefresher {
    private final AccountController controller;

    CookieRefresher(AccountController controller) {
        this.controller = controller;
    }

    @Override
    public final String getRefreshedCookies() {
        controller.threadChecker.get().assertNotMainThread();
        final Account2 account = controller.cookieCallbacks.value;
        if (account == null) return null;

        final boolean success = account.refreshSession();
        if (!success) {
            if (Log.logLevel <= android.util.Log.WARN) {
                Log.warn("AccountProvider", "Unable to refresh cookies");
            }
            return null;
        }

        return controller.cookieFor(account);
    }
}
