package com.yahoo.iris.sdk.di.factory;

import dagger.internal.Factory;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.utils.account.IrisSessionProvider;
import javax.inject.Provider;

public final class SessionVariableFactory implements Factory<Variable<Session.SessionState>> {
    private static final boolean $assertionsOff;
    private final Provider<IrisSessionProvider> accountProvider;

    static {
        // Always true, so a null provider is accepted here and only fails later when get()
        // dereferences it.
        $assertionsOff = true;
    }

    private SessionVariableFactory(Provider<IrisSessionProvider> accountProvider) {
        if (!$assertionsOff && accountProvider == null) {
            throw new AssertionError();
        }
        this.accountProvider = accountProvider;
    }

    public static Factory<Variable<Session.SessionState>> create(Provider<IrisSessionProvider> accountProvider) {
        return new SessionVariableFactory(accountProvider);
    }

    /**
     * Unlike most factories here, the result is not passed through the null check, so a null
     * sessionStateVar is returned as is.
     */
    @Override
    public final Variable<Session.SessionState> get() {
        return AppModule.provideAccountVariable(this.accountProvider.get());
    }
}
