/*
 * One shared factory instance, while get still returns a new ScopeUtils on every call; ScopeUtils
 * has only static methods.
 */
package com.yahoo.iris.sdk.utils;

import dagger.internal.Factory;

public final class ScopeUtilsFactory implements Factory<ScopeUtils> {
    private static final ScopeUtilsFactory INSTANCE = new ScopeUtilsFactory();

    public static Factory<ScopeUtils> provider() {
        return INSTANCE;
    }

    @Override
    public final ScopeUtils get() {
        return new ScopeUtils();
    }
}
