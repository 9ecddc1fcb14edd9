/*
 * Dagger factory that builds a new AccountController on every get(), wrapping each of its five
 * providers in DoubleCheck.lazy so the controller resolves a dependency only when it first calls
 * get() on it and then reuses that value. Construction goes through create because the constructor
 * is private.
 */
package com.yahoo.iris.sdk.account;

import android.os.Handler;

import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountController_Factory implements Factory<AccountController> {
    /**
     * Constant true, so every null check in the constructor is skipped and a null provider is
     * stored as is; it fails only when the matching Lazy is first used.
     */
    @SuppressWarnings("unused")
    private static final boolean assertionsOff = true;
    private final Provider<ThreadUtils> threadUtilsProvider;
    private final Provider<Handler> handlerProvider;
    private final Provider<ToastUtils> toastUtilsProvider;
    /**
     * Provider for the account store's own AccountController type, a different class from the
     * controller this factory builds.
     */
    private final Provider<com.yahoo.mobile.client.share.account.AccountController> accountControllerProvider;
    private final Provider<GlobalPreferences> globalPreferencesProvider;

    private AccountController_Factory(final Provider<ThreadUtils> threadUtilsProvider, final Provider<Handler> handlerProvider,
                                      final Provider<ToastUtils> toastUtilsProvider,
                                      final Provider<com.yahoo.mobile.client.share.account.AccountController> accountControllerProvider,
                                      final Provider<GlobalPreferences> globalPreferencesProvider) {
        if (!assertionsOff) {
            if (threadUtilsProvider == null) {
                throw new AssertionError();
            }
        }
        this.threadUtilsProvider = threadUtilsProvider;
        if (!assertionsOff) {
            if (handlerProvider == null) {
                throw new AssertionError();
            }
        }
        this.handlerProvider = handlerProvider;
        if (!assertionsOff) {
            if (toastUtilsProvider == null) {
                throw new AssertionError();
            }
        }
        this.toastUtilsProvider = toastUtilsProvider;
        if (!assertionsOff) {
            if (accountControllerProvider == null) {
                throw new AssertionError();
            }
        }
        this.accountControllerProvider = accountControllerProvider;
        if (!assertionsOff) {
            if (globalPreferencesProvider == null) {
                throw new AssertionError();
            }
        }
        this.globalPreferencesProvider = globalPreferencesProvider;
    }

    /**
     * Only stores the providers; nothing is resolved until a built controller uses them.
     */
    public static Factory<AccountController> create(final Provider<ThreadUtils> threadUtilsProvider, final Provider<Handler> handlerProvider,
                                                    final Provider<ToastUtils> toastUtilsProvider,
                                                    final Provider<com.yahoo.mobile.client.share.account.AccountController> accountControllerProvider,
                                                    final Provider<GlobalPreferences> globalPreferencesProvider) {
        return new AccountController_Factory(threadUtilsProvider, handlerProvider, toastUtilsProvider, accountControllerProvider, globalPreferencesProvider);
    }

    @Override
    public final AccountController get() {
        // Nothing is cached here: each call creates fresh Lazy wrappers and a fresh controller, so
        // sharing one controller depends on any scoping applied around this factory.
        return new AccountController(DoubleCheck.lazy(threadUtilsProvider), DoubleCheck.lazy(handlerProvider),
                DoubleCheck.lazy(toastUtilsProvider), DoubleCheck.lazy(accountControllerProvider),
                DoubleCheck.lazy(globalPreferencesProvider));
    }
}
