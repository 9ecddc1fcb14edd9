package com.yahoo.iris.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.account.IrisSessionProvider;
import javax.inject.Provider;

public final class SessionFactory implements Factory<Session> {
    private static final boolean $assertionsOff;
    private final Provider<IrisSessionProvider> accountProvider;

    static {
        $assertionsOff = true;
    }

    private SessionFactory(Provider<IrisSessionProvider> accountProvider) {
        if (!$assertionsOff && accountProvider == null) {
            throw new AssertionError();
        }
        this.accountProvider = accountProvider;
    }

    public static Factory<Session> create(Provider<IrisSessionProvider> accountProvider) {
        return new SessionFactory(accountProvider);
    }

    /**
     * Returns the session field of the provider's current IrisSessionProvider.
     */
    @Override
    public final Session get() {
        return Preconditions.checkNotNull(AppModule.provideAccountSession(this.accountProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
