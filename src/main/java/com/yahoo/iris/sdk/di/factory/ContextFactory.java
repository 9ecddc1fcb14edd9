package com.yahoo.iris.sdk.di.factory;

import android.content.Context;

import a.a.c_2;
import a.a.e_2;

public final class ContextFactory implements c_2<Context> {
    private static final boolean $assertionsOff;
    private final ModuleHolder module;

    static {
        $assertionsOff = true;
    }

    private ContextFactory(ModuleHolder module) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public static c_2<Context> create(ModuleHolder module) {
        return new ContextFactory(module);
    }

    /**
     * Exposes the held IrisActivity as a Context, so it lives only as long as that activity; a
     * null activity fails the check.
     */
    @Override
    public final Context a() {
        return (Context) e_2.a(this.module.module, "Cannot return null from a non-@Nullable @Provides method");
    }
}
