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
    @SuppressWarnings("unused")
    private static final boolean assertionsOff = true;
    private final Provider<CookieHelper> threadChecker;
    private final Provider<AccountCredentialsManager> accountManager;
    private final Provider<AccountCredentialsManager.AccountHolder> accountHelperProvider;

    private AuthRetryInterceptorFactory(final Provider<CookieHelper> threadChecker, final Provider<AccountCredentialsManager> accountManager,
                            final Provider<AccountCredentialsManager.AccountHolder> accountHelperProvider) {
        if (!assertionsOff) {
            if (threadChecker == null) {
                throw new AssertionError();
            }
        }
        this.threadChecker = threadChecker;
        if (!assertionsOff) {
            if (accountManager == null) {
                throw new AssertionError();
            }
        }
        this.accountManager = accountManager;
        if (!assertionsOff) {
            if (accountHelperProvider == null) {
                throw new AssertionError();
            }
        }
        this.accountHelperProvider = accountHelperProvider;
    }

    public static Factory<AuthRetryInterceptor> create(final Provider<CookieHelper> threadChecker,
                                                       final Provider<AccountCredentialsManager> accountManager,
                                                       final Provider<AccountCredentialsManager.AccountHolder> accountHelperProvider) {
        return new AuthRetryInterceptorFactory(threadChecker, accountManager, accountHelperProvider);
    }

    @Override
    public final AuthRetryInterceptor get() {
        // DoubleCheck.lazy defers each provider until first use and then caches that one instance,
        // so building the interceptor does not create the cookie helper or account objects up
        // front, which can matter if they depend on the interceptor's own graph.
        return Preconditions.checkNotNull(AppModule.provideAuthRetryInterceptor(DoubleCheck.lazy(threadChecker),
                DoubleCheck.lazy(accountManager), DoubleCheck.lazy(accountHelperProvider)),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
