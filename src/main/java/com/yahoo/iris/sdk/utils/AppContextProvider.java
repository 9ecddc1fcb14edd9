/*
 * Builds a new AppContext on each get call, wrapping whatever Application the stored provider
 * returns at that moment; no instance is cached here, so repeated calls give distinct wrappers.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;

public final class AppContextProvider implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    private final javax.inject.Provider<Application> applicationProvider;

    @Override
    public final Object get() {
        return new AppContext(this.applicationProvider.get());
    }

    /**
     * Stores the application provider; the check before it has effect only if assertionsOff were
     * false.
     */
    private AppContextProvider(javax.inject.Provider<Application> provider) {
        if (assertionsOff || provider != null) {
            this.applicationProvider = provider;
            return;
        }
        throw new AssertionError();
    }

    static {
        // Always true, so a null provider is kept and fails only later, when get() is called.
        assertionsOff = true;
    }

    public static dagger.internal.Factory<AppContext> create(javax.inject.Provider<Application> provider) {
        return new AppContextProvider(provider);
    }
}
