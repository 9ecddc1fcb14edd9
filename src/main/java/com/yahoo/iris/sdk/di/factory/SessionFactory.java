/*
 * Supplies the Session. Each get() fetches an IrisSessionProvider and returns its session field
 * through AppModule.provideAccountSession, and Preconditions.checkNotNull throws with the given
 * message if that field is null when get() runs.
 */
package com.yahoo.iris.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.account.IrisSessionProvider;
import javax.inject.Provider;

public final class SessionFactory implements Factory<Session> {
    private static final boolean $assertionsOff;
    private final Provider<IrisSessionProvider> irisSessionProviderProvider;

    static {
        $assertionsOff = true;
    }

    private SessionFactory(Provider<IrisSessionProvider> irisSessionProviderProvider) {
        // Skipped because $assertionsOff is true; a null provider fails only when get() calls it.
        if (!$assertionsOff && irisSessionProviderProvider == null) {
            throw new AssertionError();
        }
        this.irisSessionProviderProvider = irisSessionProviderProvider;
    }

    public static Factory<Session> create(Provider<IrisSessionProvider> irisSessionProviderProvider) {
        return new SessionFactory(irisSessionProviderProvider);
    }

    @Override
    public final Session get() {
        return Preconditions.checkNotNull(AppModule.provideAccountSession(this.irisSessionProviderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
