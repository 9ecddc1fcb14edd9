/*
 * Dagger factory for CookieHelper. Create returns one shared factory instance, whose get builds a
 * new CookieHelper on every call.
 */
package com.yahoo.iris.sdk.utils.http;

import dagger.internal.Factory;

public final class CookieHelperFactory implements Factory<CookieHelper> {
    private static final CookieHelperFactory INSTANCE = new CookieHelperFactory();

    public static Factory<CookieHelper> create() {
        return INSTANCE;
    }

    @Override
    public final CookieHelper get() {
        return new CookieHelper();
    }
}
