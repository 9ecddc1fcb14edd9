package com.yahoo.iris.sdk.utils.account;

/**
 * Shared stateless factory; every get() call builds a new, empty AccountHolder.
 */
public final class AccountHolderFactory implements dagger.internal.Factory {
    private static final AccountHolderFactory INSTANCE = new AccountHolderFactory();

    public static dagger.internal.Factory<AccountCredentialsManager.AccountHolder> getFactory() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return new AccountCredentialsManager.AccountHolder();
    }
}
