package com.yahoo.iris.sdk.di.factory;

import com.yahoo.iris.sdk.IrisActivity;

/**
 * Holds the activity handed in at construction; ContextFactory and IrisActivityFactory both read
 * it back through the package-private field.
 */
public final class ModuleHolder {
    final IrisActivity module;

    public ModuleHolder(IrisActivity module) {
        this.module = module;
    }
}
