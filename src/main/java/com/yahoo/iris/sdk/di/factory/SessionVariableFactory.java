/*
 * Supplies the Variable of SessionState held by IrisSessionProvider. Each get() fetches the
 * provider and returns its sessionStateVar field through AppModule.provideAccountVariable. Unlike
 * SessionFactory, no Preconditions.checkNotNull wraps the result, so a null field reaches the
 * caller as null.
 */
package com.yahoo.iris.sdk.di.factory;

import dagger.internal.Factory;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.utils.account.IrisSessionProvider;
import javax.inject.Provider;

public final class SessionVariableFactory implements Factory<Variable<Session.SessionState>> {
    private static final boolean $assertionsOff;
    private final Provider<IrisSessionProvider> irisSessionProviderProvider;

    static {
        // Always true, so a null provider is accepted here and only fails later when get()
        // dereferences it.
        $assertionsOff = true;
    }

    private SessionVariableFactory(Provider<IrisSessionProvider> irisSessionProviderProvider) {
        if (!$assertionsOff && irisSessionProviderProvider == null) {
            throw new AssertionError();
        }
        this.irisSessionProviderProvider = irisSessionProviderProvider;
    }

    public static Factory<Variable<Session.SessionState>> create(Provider<IrisSessionProvider> irisSessionProviderProvider) {
        return new SessionVariableFactory(irisSessionProviderProvider);
    }

    @Override
    public final Variable<Session.SessionState> get() {
        // Every caller receives the same variable object held by the provider instance it gets,
        // since the field is returned directly.
        return AppModule.provideAccountVariable(this.irisSessionProviderProvider.get());
    }
}
