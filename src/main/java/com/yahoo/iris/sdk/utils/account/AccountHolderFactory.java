package com.yahoo.iris.sdk.utils.account;

/**
 * Shared stateless factory; every a() call builds a new, empty AccountHolder.
 */
public final class AccountHolderFactory implements a.a.c_2 {
    private static final AccountHolderFactory INSTANCE = new AccountHolderFactory();

    public static a.a.c_2<AccountManager2.AccountHolder> getFactory() {
        return INSTANCE;
    }

    @Override
    public final Object a() {
        return new AccountManager2.AccountHolder();
    }
}
