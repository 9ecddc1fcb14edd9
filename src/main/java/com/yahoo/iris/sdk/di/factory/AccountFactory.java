package com.yahoo.iris.sdk.di.factory;

import a.a.c_2;
import a.a.e_2;
import com.yahoo.mobile.client.share.account.AccountController;
import com.yahoo.mobile.client.share.account.AccountManager;

public final class AccountFactory implements c_2<AccountController> {
    private static final boolean $assertionsOff;
    private final AppModule module;

    static {
        $assertionsOff = true;
    }

    private AccountFactory(AppModule module) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public static c_2<AccountController> create(AppModule module) {
        return new AccountFactory(module);
    }

    /**
     * Uses the Application, not an activity, as the argument to AccountManager.getInstance.
     */
    @Override
    public final AccountController a() {
        return (AccountController) e_2.a(AccountManager.getInstance(this.module.application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
