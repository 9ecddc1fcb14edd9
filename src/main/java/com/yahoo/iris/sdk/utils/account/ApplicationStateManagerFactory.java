/*
 * Builds ApplicationStateManager instances for the injector. createFactory stores an event bus
 * provider and an account holder provider, and each get() call makes a new manager from them. The
 * constructor is private, so createFactory is the only way to get a factory.
 */
package com.yahoo.iris.sdk.utils.account;

/**
 * Generated factory that creates a new ApplicationStateManager on each get() call.
 */
public final class ApplicationStateManagerFactory implements dagger.internal.Factory {
    private static final boolean $assertionsOff;
    private final javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus> eventBusProvider;
    private final javax.inject.Provider<AccountCredentialsManager.AccountHolder> holderProvider;

    static {
        // Set to true once when the class loads, so the null checks in the constructor are skipped
        // and never throw AssertionError; a null provider is stored as it is.
        $assertionsOff = true;
    }

    private ApplicationStateManagerFactory(javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus> eventBusProvider,
                                           javax.inject.Provider<AccountCredentialsManager.AccountHolder> holderProvider) {
        if (!$assertionsOff && eventBusProvider == null) {
            throw new AssertionError();
        }

        this.eventBusProvider = eventBusProvider;
        if (!$assertionsOff && holderProvider == null) {
            throw new AssertionError();
        }
        this.holderProvider = holderProvider;
    }

    /**
     * Returns a new factory on every call; nothing is cached between calls.
     */
    public static dagger.internal.Factory<ApplicationStateManager> createFactory(javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus> eventBusProvider,
                                                                 javax.inject.Provider<AccountCredentialsManager.AccountHolder> holderProvider) {
        return new ApplicationStateManagerFactory(eventBusProvider, holderProvider);
    }

    @Override
    public final Object get() {
        // The event bus provider is resolved right away; the account holder provider is wrapped by
        // dagger.internal.DoubleCheck.lazy and resolved later.
        return new ApplicationStateManager(eventBusProvider.get(), dagger.internal.DoubleCheck.lazy(holderProvider));
    }
}
