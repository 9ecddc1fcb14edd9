package com.yahoo.iris.sdk.di.factory;

import a.a.c_2;
import a.a.e_2;
import com.yahoo.iris.sdk.IrisActivity;

public final class ModuleInstanceFactory implements c_2<IrisActivity> {
    private static final boolean $assertionsOff;
    private final ModuleHolder module;

    static {
        $assertionsOff = true;
    }

    private ModuleInstanceFactory(ModuleHolder module) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public static c_2<IrisActivity> create(ModuleHolder module) {
        return new ModuleInstanceFactory(module);
    }

    /**
     * Returns the same activity as ContextFactory, typed as IrisActivity.
     */
    @Override
    public final IrisActivity a() {
        return (IrisActivity) e_2.a(this.module.module, "Cannot return null from a non-@Nullable @Provides method");
    }
}
