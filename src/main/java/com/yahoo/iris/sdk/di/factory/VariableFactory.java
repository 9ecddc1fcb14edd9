package com.yahoo.iris.sdk.di.factory;

import a.a.c_2;
import a.a.e_2;
import com.yahoo.iris.lib.ReferenceHolder;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import javax.a.a_2;

public final class VariableFactory implements c_2<Variable<Session.ConnectionState>> {
    private static final boolean $assertionsOff;
    private final a_2<ReferenceHolder> boProvider;
    private final a_2<Session> sessionProvider;

    static {
        $assertionsOff = true;
    }

    private VariableFactory(a_2<ReferenceHolder> boProvider, a_2<Session> sessionProvider) {
        // Never fires, because $assertionsOff is always true.
        if (!$assertionsOff && boProvider == null) {
            throw new AssertionError();
        }
        this.boProvider = boProvider;
        if (!$assertionsOff && sessionProvider == null) {
            throw new AssertionError();
        }
        this.sessionProvider = sessionProvider;
    }

    public static c_2<Variable<Session.ConnectionState>> create(a_2<ReferenceHolder> boProvider, a_2<Session> sessionProvider) {
        return new VariableFactory(boProvider, sessionProvider);
    }

    /**
     * Both providers are read on each call; a null session throws in provideSessionVariable before
     * the null check is reached.
     */
    @Override
    public final Variable<Session.ConnectionState> a() {
        return (Variable) e_2.a(AppModule.provideSessionVariable((ReferenceHolder) this.boProvider.a(), (Session) this.sessionProvider.a()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
