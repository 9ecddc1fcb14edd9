/*
 * Supplies a Variable that tracks the session's connection state. Each get() fetches a
 * ReferenceHolder and a Session from their providers and passes both to
 * AppModule.provideSessionVariable, which builds the variable with Variable.create and a
 * SessionCallFunc that reads session.getConnectionState(). A null Session makes
 * provideSessionVariable throw a NullPointerException before any variable is created.
 */
package com.yahoo.iris.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.yahoo.iris.lib.ReferenceHolder;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import javax.inject.Provider;

public final class VariableFactory implements Factory<Variable<Session.ConnectionState>> {
    private static final boolean $assertionsOff;
    private final Provider<ReferenceHolder> referenceHolderProvider;
    private final Provider<Session> sessionProvider;

    static {
        $assertionsOff = true;
    }

    private VariableFactory(Provider<ReferenceHolder> referenceHolderProvider, Provider<Session> sessionProvider) {
        // Neither check runs, since $assertionsOff is fixed at true; null providers fail only in
        // get().
        if (!$assertionsOff && referenceHolderProvider == null) {
            throw new AssertionError();
        }
        this.referenceHolderProvider = referenceHolderProvider;
        if (!$assertionsOff && sessionProvider == null) {
            throw new AssertionError();
        }
        this.sessionProvider = sessionProvider;
    }

    public static Factory<Variable<Session.ConnectionState>> create(Provider<ReferenceHolder> referenceHolderProvider, Provider<Session> sessionProvider) {
        return new VariableFactory(referenceHolderProvider, sessionProvider);
    }

    @Override
    public final Variable<Session.ConnectionState> get() {
        // The holder provider is called before the session provider, so the holder is fetched even
        // when fetching the session then throws.
        return Preconditions.checkNotNull(AppModule.provideSessionVariable(this.referenceHolderProvider.get(), this.sessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
