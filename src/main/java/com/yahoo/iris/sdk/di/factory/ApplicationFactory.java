package com.yahoo.iris.sdk.di.factory;

import android.app.Application;

import a.a.c_2;
import a.a.e_2;

public final class ApplicationFactory implements c_2<Application> {
    private static final boolean $assertionsOff;
    private final AppModule module;

    static {
        $assertionsOff = true;
    }

    private ApplicationFactory(AppModule module) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public static c_2<Application> create(AppModule module) {
        return new ApplicationFactory(module);
    }

    /**
     * Returns the Application held by AppModule; a null Application fails the check here.
     */
    @Override
    public final Application a() {
        return (Application) e_2.a(this.module.application, "Cannot return null from a non-@Nullable @Provides method");
    }
}
