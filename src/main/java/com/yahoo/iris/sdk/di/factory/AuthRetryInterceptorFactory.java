/*
 * Supplies AuthRetryInterceptor instances from AppModule.provideAuthRetryInterceptor, built from a
 * cookie helper, an account manager and an account holder. create stores the three providers.
 * Every get() call wraps each provider with DoubleCheck.lazy and calls the module method again, so
 * this factory keeps nothing between calls. A null result from the module method becomes a
 * NullPointerException carrying the standard message below.
 */
package com.yahoo.iris.sdk.di.factory;

import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager;
import com.yahoo.iris.sdk.utils.http.AuthRetryInterceptor;
import com.yahoo.iris.sdk.utils.http.CookieHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the session interceptor; its three dependencies are passed as lazies rather
 * than resolved values.
 */
public final class AuthRetryInterceptorFactory implements Factory<AuthRetryInterceptor> {
    /**
     * A constant true, so none of the three constructor null checks can throw, and a null provider
     * is passed on into DoubleCheck.lazy during get().
     */
    @SuppressWarnings("unused")
    private static final boolean assertionsOff = true;
    private final Provider<CookieHelper> cookieHelperProvider;
    private final Provider<AccountCredentialsManager> accountManagerProvider;
    private final Provider<AccountCredentialsManager.AccountHolder> accountHolderProvider;

    /**
     * The providers are kept in the order they are later handed to the module method: cookie
     * helper, account manager, account holder.
     */
    private AuthRetryInterceptorFactory(final Provider<CookieHelper> cookieHelperProvider, final Provider<AccountCredentialsManager> accountManagerProvider,
                            final Provider<AccountCredentialsManager.AccountHolder> accountHolderProvider) {
        if (!assertionsOff) {
            if (cookieHelperProvider == null) {
                throw new AssertionError();
            }
        }
        this.cookieHelperProvider = cookieHelperProvider;
        if (!assertionsOff) {
            if (accountManagerProvider == null) {
                throw new AssertionError();
            }
        }
        this.accountManagerProvider = accountManagerProvider;
        if (!assertionsOff) {
            if (accountHolderProvider == null) {
                throw new AssertionError();
            }
        }
        this.accountHolderProvider = accountHolderProvider;
    }

    /**
     * The only way to build this factory; it adds no checks beyond the constructor's.
     */
    public static Factory<AuthRetryInterceptor> create(final Provider<CookieHelper> cookieHelperProvider,
                                                       final Provider<AccountCredentialsManager> accountManagerProvider,
                                                       final Provider<AccountCredentialsManager.AccountHolder> accountHolderProvider) {
        return new AuthRetryInterceptorFactory(cookieHelperProvider, accountManagerProvider, accountHolderProvider);
    }

    @Override
    public final AuthRetryInterceptor get() {
        // DoubleCheck.lazy defers each provider until first use and then caches that one instance,
        // so building the interceptor does not create the cookie helper or account objects up
        // front, which can matter if they depend on the interceptor's own graph.
        return Preconditions.checkNotNull(AppModule.provideAuthRetryInterceptor(DoubleCheck.lazy(cookieHelperProvider),
                DoubleCheck.lazy(accountManagerProvider), DoubleCheck.lazy(accountHolderProvider)),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
