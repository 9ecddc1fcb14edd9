package com.yahoo.iris.sdk.utils;

import android.app.Application;

public final class AppContextProvider implements a.a.c_2 {
    private static final boolean assertionsOff;
    private final javax.a.a_2<Application> applicationProvider;

    @Override
    public final Object a() {
        // Builds a new AppContext around the current Application on every call; instances are
        // never cached.
        return new AppContext(this.applicationProvider.a());
    }

    private AppContextProvider(javax.a.a_2<Application> provider) {
        if (assertionsOff || provider != null) {
            this.applicationProvider = provider;
            return;
        }
        throw new AssertionError();
    }

    static {
        // Always true, so a null provider is kept and fails only later, when a() is called.
        assertionsOff = true;
    }

    public static a.a.c_2<AppContext> create(javax.a.a_2<Application> provider) {
        return new AppContextProvider(provider);
    }
}
