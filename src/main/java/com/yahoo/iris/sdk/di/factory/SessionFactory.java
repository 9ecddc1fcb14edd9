package com.yahoo.iris.sdk.di.factory;

import a.a.c_2;
import a.a.e_2;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.account.IrisSessionProvider;
import javax.a.a_2;

public final class SessionFactory implements c_2<Session> {
    private static final boolean $assertionsOff;
    private final a_2<IrisSessionProvider> accountProvider;

    static {
        $assertionsOff = true;
    }

    private SessionFactory(a_2<IrisSessionProvider> accountProvider) {
        if (!$assertionsOff && accountProvider == null) {
            throw new AssertionError();
        }
        this.accountProvider = accountProvider;
    }

    public static c_2<Session> create(a_2<IrisSessionProvider> accountProvider) {
        return new SessionFactory(accountProvider);
    }

    /**
     * Returns the session field of the provider's current IrisSessionProvider.
     */
    @Override
    public final Session a() {
        return (Session) e_2.a(AppModule.provideAccountSession((IrisSessionProvider) this.accountProvider.a()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
