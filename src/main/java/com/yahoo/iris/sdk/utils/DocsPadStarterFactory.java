package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.account.AccountManager2;

public final class DocsPadStarterFactory implements a.a.c_2<DocsPadStarter> {

    /**
     * Since this is always true, the null checks on providers below never fire.
     */
    private static final boolean assertionsDisabled = true;
    private final javax.a.a_2<AccountManager2.AccountHolder> identityProvider;

    private DocsPadStarterFactory(javax.a.a_2<AccountManager2.AccountHolder> identityProvider) {
        if (!assertionsDisabled && identityProvider == null) {
            throw new AssertionError();
        }
        this.identityProvider = identityProvider;
    }

    public static a.a.c_2<DocsPadStarter> create(javax.a.a_2<AccountManager2.AccountHolder> identityProvider) {
        return new DocsPadStarterFactory(identityProvider);
    }

    @Override
    public final DocsPadStarter a() {
        // Builds a new DocsPadStarter on each call, wrapping the provider before handing it over.
        return new DocsPadStarter(a.a.b_2.b(identityProvider));
    }

}
