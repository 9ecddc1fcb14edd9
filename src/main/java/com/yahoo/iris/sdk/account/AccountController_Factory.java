package com.yahoo.iris.sdk.account;

import android.os.Handler;

import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that creates a new AccountController on each get(); scoping, if any, must be
 * applied by the caller.
 */
public final class AccountController_Factory implements Factory<AccountController> {
    @SuppressWarnings("unused")
    private static final boolean assertionsOff = true;
    private final Provider<ThreadUtils> threadChecker;
    private final Provider<Handler> handlerProvider;
    private final Provider<ToastUtils> securityProvider;
    private final Provider<com.yahoo.mobile.client.share.account.AccountController> accountStoreProvider;
    private final Provider<GlobalPreferences> themeProvider;

    private AccountController_Factory(final Provider<ThreadUtils> threadChecker, final Provider<Handler> handlerProvider,
                                      final Provider<ToastUtils> securityProvider,
                                      final Provider<com.yahoo.mobile.client.share.account.AccountController> accountStoreProvider,
                                      final Provider<GlobalPreferences> themeProvider) {
        // assertionsOff is always true, so these null checks never run.
        if (!assertionsOff) {
            if (threadChecker == null) {
                throw new AssertionError();
            }
        }
        this.threadChecker = threadChecker;
        if (!assertionsOff) {
            if (handlerProvider == null) {
                throw new AssertionError();
            }
        }
        this.handlerProvider = handlerProvider;
        if (!assertionsOff) {
            if (securityProvider == null) {
                throw new AssertionError();
            }
        }
        this.securityProvider = securityProvider;
        if (!assertionsOff) {
            if (accountStoreProvider == null) {
                throw new AssertionError();
            }
        }
        this.accountStoreProvider = accountStoreProvider;
        if (!assertionsOff) {
            if (themeProvider == null) {
                throw new AssertionError();
            }
        }
        this.themeProvider = themeProvider;
    }

    public static Factory<AccountController> create(final Provider<ThreadUtils> threadChecker, final Provider<Handler> handlerProvider,
                                                    final Provider<ToastUtils> securityProvider,
                                                    final Provider<com.yahoo.mobile.client.share.account.AccountController> accountStoreProvider,
                                                    final Provider<GlobalPreferences> themeProvider) {
        return new AccountController_Factory(threadChecker, handlerProvider, securityProvider, accountStoreProvider, themeProvider);
    }

    @Override
    public final AccountController get() {
        // Each dependency is wrapped in its own DoubleCheck.lazy, so every controller resolves a
        // given dependency at most once and only when first used; separate controllers do not
        // share those lazies.
        return new AccountController(DoubleCheck.lazy(threadChecker), DoubleCheck.lazy(handlerProvider),
                DoubleCheck.lazy(securityProvider), DoubleCheck.lazy(accountStoreProvider),
                DoubleCheck.lazy(themeProvider));
    }
}
