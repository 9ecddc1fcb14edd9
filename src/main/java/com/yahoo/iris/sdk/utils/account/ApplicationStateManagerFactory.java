package com.yahoo.iris.sdk.utils.account;

/**
 * Generated factory that creates a new ApplicationStateManager on each a() call.
 */
public final class ApplicationStateManagerFactory implements a.a.c_2 {
    private static final boolean $assertionsOff;
    private final javax.a.a_2<com.yahoo.iris.sdk.utils.eventbus.EventBus> managerProvider;
    private final javax.a.a_2<AccountManager2.AccountHolder> holderProvider;

    static {
        // Always true, so the null checks in the constructor never run.
        $assertionsOff = true;
    }

    private ApplicationStateManagerFactory(javax.a.a_2<com.yahoo.iris.sdk.utils.eventbus.EventBus> managerProvider,
                                           javax.a.a_2<AccountManager2.AccountHolder> holderProvider) {
        if (!$assertionsOff && managerProvider == null) {
            throw new AssertionError();
        }

        this.managerProvider = managerProvider;
        if (!$assertionsOff && holderProvider == null) {
            throw new AssertionError();
        }
        this.holderProvider = holderProvider;
    }

    public static a.a.c_2<ApplicationStateManager> createFactory(javax.a.a_2<com.yahoo.iris.sdk.utils.eventbus.EventBus> managerProvider,
                                                                 javax.a.a_2<AccountManager2.AccountHolder> holderProvider) {
        return new ApplicationStateManagerFactory(managerProvider, holderProvider);
    }

    @Override
    public final Object a() {
        // The event bus provider is resolved right away; the account holder provider is wrapped by
        // a.a.b_2.b and resolved later.
        return new ApplicationStateManager(managerProvider.a(), a.a.b_2.b(holderProvider));
    }
}
