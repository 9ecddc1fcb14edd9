/*
 * Dagger factory that turns seven injected providers into AccountCredentialsManager instances. The
 * injector calls create(), which hands the providers to the private constructor to be kept in
 * final fields. Each later get() wraps every stored provider in DoubleCheck.lazy and passes the
 * seven wrappers to the manager's constructor. Nothing is resolved at create() or get() time, so a
 * dependency is first fetched when the manager asks its Lazy for it, and that Lazy then returns
 * the same value on every later call.
 */
package com.yahoo.iris.sdk.utils.account;

import android.os.Handler;

import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;
import com.yahoo.iris.sdk.utils.injection.UserPreferences;
import com.yahoo.iris.sdk.utils.injection.UserSearchPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a fresh AccountCredentialsManager on every get(). Each of the seven dependencies is handed over in
 * the wrapped form the constructor takes, not resolved here.
 */
public final class AccountCredentialsManagerFactory implements Factory<AccountCredentialsManager> {
    /**
     * Constant true, so every !$assertionsDisabled && ... test in the constructor is false before
     * the null comparison is reached; these checks never throw and a null provider is stored as
     * given.
     */
    private static final boolean $assertionsDisabled = true;
    /**
     * The seven provider fields are assigned once in the constructor and only read by get(), so
     * one factory instance can serve any number of get() calls.
     */
    private final Provider<AccountCredentialsManager.AccountHolder> accountHolderProvider;
    private final Provider<GlobalPreferences> globalPreferencesProvider;
    private final Provider<EventBus> eventBusProvider;
    /**
     * Holds the Handler provider; this field is named handler while its constructor parameter is
     * handlerProvider.
     */
    private final Provider<Handler> handler;
    private final Provider<ThreadUtils> threadUtilsProvider;
    private final Provider<UserSearchPreferences> userSearchPreferencesProvider;
    private final Provider<UserPreferences> userPreferencesProvider;

    /**
     * The argument order differs from the field declaration order. create() and get() must keep
     * this exact order because several providers differ only by type.
     */
    private AccountCredentialsManagerFactory(Provider<Handler> handlerProvider, Provider<ThreadUtils> threadUtilsProvider, Provider<GlobalPreferences> globalPreferencesProvider, Provider<UserPreferences> userPreferencesProvider, Provider<UserSearchPreferences> userSearchPreferencesProvider, Provider<EventBus> eventBusProvider, Provider<AccountCredentialsManager.AccountHolder> accountHolderProvider) {
        if (!$assertionsDisabled && handlerProvider == null) {
            throw new AssertionError();
        }
        this.handler = handlerProvider;
        if (!$assertionsDisabled && threadUtilsProvider == null) {
            throw new AssertionError();
        }
        this.threadUtilsProvider = threadUtilsProvider;
        if (!$assertionsDisabled && globalPreferencesProvider == null) {
            throw new AssertionError();
        }
        this.globalPreferencesProvider = globalPreferencesProvider;
        if (!$assertionsDisabled && userPreferencesProvider == null) {
            throw new AssertionError();
        }
        this.userPreferencesProvider = userPreferencesProvider;
        if (!$assertionsDisabled && userSearchPreferencesProvider == null) {
            throw new AssertionError();
        }
        this.userSearchPreferencesProvider = userSearchPreferencesProvider;
        if (!$assertionsDisabled && eventBusProvider == null) {
            throw new AssertionError();
        }
        this.eventBusProvider = eventBusProvider;
        if (!$assertionsDisabled && accountHolderProvider == null) {
            throw new AssertionError();
        }
        this.accountHolderProvider = accountHolderProvider;
    }

    /**
     * Static entry point for the injector. It only stores the providers and resolves nothing until
     * get() is called.
     */
    public static Factory<AccountCredentialsManager> create(Provider<Handler> handlerProvider, Provider<ThreadUtils> threadUtilsProvider, Provider<GlobalPreferences> globalPreferencesProvider, Provider<UserPreferences> userPreferencesProvider, Provider<UserSearchPreferences> userSearchPreferencesProvider, Provider<EventBus> eventBusProvider, Provider<AccountCredentialsManager.AccountHolder> accountHolderProvider) {
        // Arguments go through unchanged and in the same order; create() itself does no checking
        // or caching.
        return new AccountCredentialsManagerFactory(handlerProvider, threadUtilsProvider, globalPreferencesProvider, userPreferencesProvider, userSearchPreferencesProvider, eventBusProvider, accountHolderProvider);
    }

    /**
     * Each call creates seven new Lazy wrappers, so memoization is per manager: two managers from
     * two get() calls resolve their own Lazy, and whether they end up with the same object depends
     * only on what the underlying provider returns.
     */
    @Override
    public final AccountCredentialsManager get() {
        // Argument order must match the AccountCredentialsManager constructor. Swapping two same-kind
        // providers compiles only when their types happen to match, so check types when
        // reordering.
        return new AccountCredentialsManager(DoubleCheck.lazy(this.handler), DoubleCheck.lazy(this.threadUtilsProvider), DoubleCheck.lazy(this.globalPreferencesProvider), DoubleCheck.lazy(this.userPreferencesProvider), DoubleCheck.lazy(this.userSearchPreferencesProvider), DoubleCheck.lazy(this.eventBusProvider), DoubleCheck.lazy(this.accountHolderProvider));
    }
}
