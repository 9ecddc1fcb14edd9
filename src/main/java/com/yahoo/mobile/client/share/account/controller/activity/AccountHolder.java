/*
 * Holds an AccountController cast to AccountManager2 in a public field; the constructor throws
 * ClassCastException for any other controller type.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import com.yahoo.mobile.client.share.account.AccountController;
import com.yahoo.mobile.client.share.account.AccountManager2;

public final class AccountHolder {
    public AccountManager2 accountManager;

    public AccountHolder(AccountController accountController) {
        accountManager = (AccountManager2) accountController;
    }

}
