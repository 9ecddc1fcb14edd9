/*
 * Builds DocsPadDependencies from two injected providers. Each provider is wrapped in
 * DoubleCheck.lazy, so the account holder and URL opener are fetched only on first use and then
 * cached for that built object.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager;

public final class DocsPadDependenciesFactory implements dagger.internal.Factory<DocsPadDependencies> {

    /**
     * Constant true, so the null checks in the constructor never run.
     */
    private static final boolean assertionsDisabled = true;
    private final javax.inject.Provider<AccountCredentialsManager.AccountHolder> accountHolderProvider;
    private final javax.inject.Provider<UrlOpener> urlOpenerProvider;

    private DocsPadDependenciesFactory(javax.inject.Provider<AccountCredentialsManager.AccountHolder> accountHolderProvider,
                                       javax.inject.Provider<UrlOpener> urlOpenerProvider) {
        if (!assertionsDisabled && accountHolderProvider == null) {
            throw new AssertionError();
        }
        this.accountHolderProvider = accountHolderProvider;
        if (!assertionsDisabled && urlOpenerProvider == null) {
            throw new AssertionError();
        }
        this.urlOpenerProvider = urlOpenerProvider;
    }

    /**
     * Each call makes a separate factory; with the constructor private, this is the only way to
     * get one.
     */
    public static dagger.internal.Factory<DocsPadDependencies> create(javax.inject.Provider<AccountCredentialsManager.AccountHolder> accountHolderProvider,
                                                      javax.inject.Provider<UrlOpener> urlOpenerProvider) {
        return new DocsPadDependenciesFactory(accountHolderProvider, urlOpenerProvider);
    }

    @Override
    public final DocsPadDependencies get() {
        // Every get() returns a new DocsPadDependencies with its own Lazy wrappers, so two results
        // share cached objects only if the providers return shared ones.
        return new DocsPadDependencies(dagger.internal.DoubleCheck.lazy(accountHolderProvider),
                dagger.internal.DoubleCheck.lazy(urlOpenerProvider));
    }

}
