package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager;

public final class DocsPadDependenciesFactory implements dagger.internal.Factory<DocsPadDependencies> {

    /**
     * Always true, so the provider null checks below are never performed.
     */
    private static final boolean assertionsDisabled = true;
    private final javax.inject.Provider<AccountCredentialsManager.AccountHolder> identityProvider;
    private final javax.inject.Provider<UrlOpener> settingsProvider;

    private DocsPadDependenciesFactory(javax.inject.Provider<AccountCredentialsManager.AccountHolder> identityProvider,
                                       javax.inject.Provider<UrlOpener> settingsProvider) {
        if (!assertionsDisabled && identityProvider == null) {
            throw new AssertionError();
        }
        this.identityProvider = identityProvider;
        if (!assertionsDisabled && settingsProvider == null) {
            throw new AssertionError();
        }
        this.settingsProvider = settingsProvider;
    }

    public static dagger.internal.Factory<DocsPadDependencies> create(javax.inject.Provider<AccountCredentialsManager.AccountHolder> identityProvider,
                                                      javax.inject.Provider<UrlOpener> settingsProvider) {
        return new DocsPadDependenciesFactory(identityProvider, settingsProvider);
    }

    @Override
    public final DocsPadDependencies get() {
        // Each call builds new dependencies from wrapped providers.
        return new DocsPadDependencies(dagger.internal.DoubleCheck.lazy(identityProvider),
                dagger.internal.DoubleCheck.lazy(settingsProvider));
    }

}
