package com.yahoo.iris.sdk.di.factory;

import a.a.c_2;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.utils.account.IrisSessionProvider;
import javax.a.a_2;

public final class SessionVariableFactory implements c_2<Variable<Session.SessionState>> {
    private static final boolean $assertionsOff;
    private final a_2<IrisSessionProvider> accountProvider;

    static {
        // Always true, so a null provider is accepted here and only fails later when a()
        // dereferences it.
        $assertionsOff = true;
    }

    private SessionVariableFactory(a_2<IrisSessionProvider> accountProvider) {
        if (!$assertionsOff && accountProvider == null) {
            throw new AssertionError();
        }
        this.accountProvider = accountProvider;
    }

    public static c_2<Variable<Session.SessionState>> create(a_2<IrisSessionProvider> accountProvider) {
        return new SessionVariableFactory(accountProvider);
    }

    /**
     * Unlike most factories here, the result is not passed through the null check, so a null
     * sessionStateVar is returned as is.
     */
    @Override
    public final Variable<Session.SessionState> a() {
        return AppModule.provideAccountVariable((IrisSessionProvider) this.accountProvider.a());
    }
}
