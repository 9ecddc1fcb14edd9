package com.yahoo.iris.sdk.di.factory;

import android.content.Context;

import a.a.c_2;
import a.a.e_2;

public final class AppContextFactory implements c_2<Context> {
    private static final boolean $assertionsOff;
    private final AppModule module;

    static {
        $assertionsOff = true;
    }

    private AppContextFactory(AppModule module) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public static c_2<Context> create(AppModule module) {
        return new AppContextFactory(module);
    }

    /**
     * Same Application as ApplicationFactory, typed as Context.
     */
    @Override
    public final Context a() {
        return (Context) e_2.a(this.module.application, "Cannot return null from a non-@Nullable @Provides method");
    }
}
