package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.account.AccountManager2;

public final class DocsPadDependenciesFactory implements a.a.c_2<DocsPadDependencies> {

    /**
     * Always true, so the provider null checks below are never performed.
     */
    private static final boolean assertionsDisabled = true;
    private final javax.a.a_2<AccountManager2.AccountHolder> identityProvider;
    private final javax.a.a_2<UrlOpener> settingsProvider;

    private DocsPadDependenciesFactory(javax.a.a_2<AccountManager2.AccountHolder> identityProvider,
                                       javax.a.a_2<UrlOpener> settingsProvider) {
        if (!assertionsDisabled && identityProvider == null) {
            throw new AssertionError();
        }
        this.identityProvider = identityProvider;
        if (!assertionsDisabled && settingsProvider == null) {
            throw new AssertionError();
        }
        this.settingsProvider = settingsProvider;
    }

    public static a.a.c_2<DocsPadDependencies> create(javax.a.a_2<AccountManager2.AccountHolder> identityProvider,
                                                      javax.a.a_2<UrlOpener> settingsProvider) {
        return new DocsPadDependenciesFactory(identityProvider, settingsProvider);
    }

    @Override
    public final DocsPadDependencies a() {
        // Each call builds new dependencies from wrapped providers.
        return new DocsPadDependencies(a.a.b_2.b(identityProvider),
                a.a.b_2.b(settingsProvider));
    }

}
