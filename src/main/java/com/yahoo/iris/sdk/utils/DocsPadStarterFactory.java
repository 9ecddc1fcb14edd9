/*
 * Creates a new DocsPadStarter on each get(). The account holder provider is wrapped in
 * DoubleCheck.lazy, so the holder is obtained only when startDocsPad first needs the user id.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager;

public final class DocsPadStarterFactory implements dagger.internal.Factory<DocsPadStarter> {

    /**
     * Constant true, which skips the null check in the constructor.
     */
    private static final boolean assertionsDisabled = true;
    private final javax.inject.Provider<AccountCredentialsManager.AccountHolder> accountHolderProvider;

    private DocsPadStarterFactory(javax.inject.Provider<AccountCredentialsManager.AccountHolder> accountHolderProvider) {
        if (!assertionsDisabled && accountHolderProvider == null) {
            throw new AssertionError();
        }
        this.accountHolderProvider = accountHolderProvider;
    }

    public static dagger.internal.Factory<DocsPadStarter> create(javax.inject.Provider<AccountCredentialsManager.AccountHolder> accountHolderProvider) {
        return new DocsPadStarterFactory(accountHolderProvider);
    }

    @Override
    public final DocsPadStarter get() {
        return new DocsPadStarter(dagger.internal.DoubleCheck.lazy(accountHolderProvider));
    }

}
