/*
 * Dagger factory that builds a CookieInterceptor from a CookieHelper provider and an AccountHolder
 * provider. Create does no checks itself. The private constructor rejects a null provider with
 * AssertionError, but only when assertions are enabled for this class.
 */
package com.yahoo.iris.sdk.utils.http;

import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager.AccountHolder;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CookieInterceptorFactory implements Factory<CookieInterceptor> {
    private static final boolean $assertionsDisabled = !CookieInterceptorFactory.class.desiredAssertionStatus();
    private final Provider<CookieHelper> cookieHelperProvider;
    private final Provider<AccountHolder> accountHolderProvider;

    private CookieInterceptorFactory(Provider<CookieHelper> cookieHelperProvider, Provider<AccountHolder> accountHolderProvider) {
        if (!$assertionsDisabled && cookieHelperProvider == null) {
            throw new AssertionError();
        }
        this.cookieHelperProvider = cookieHelperProvider;
        if (!$assertionsDisabled && accountHolderProvider == null) {
            throw new AssertionError();
        }
        this.accountHolderProvider = accountHolderProvider;
    }

    public static Factory<CookieInterceptor> create(Provider<CookieHelper> cookieHelperProvider, Provider<AccountHolder> accountHolderProvider) {
        return new CookieInterceptorFactory(cookieHelperProvider, accountHolderProvider);
    }

    @Override
    public final CookieInterceptor get() {
        // Each provider is wrapped with DoubleCheck.lazy, so each Lazy field of the interceptor
        // calls its provider at most once, on its first get, and reuses that instance afterwards.
        // Every call to get builds a new interceptor.
        return new CookieInterceptor(dagger.internal.DoubleCheck.lazy(cookieHelperProvider), dagger.internal.DoubleCheck.lazy(accountHolderProvider));
    }
}
