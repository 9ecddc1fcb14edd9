/*
 * Dagger factory that gives a new ConnectivityHelper on each get(), wrapping the announcer
 * provider in a DoubleCheck lazy so the announcer is built only when first requested.
 */
package com.yahoo.iris.sdk.utils;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectivityHelperFactory implements Factory<ConnectivityHelper> {
    /**
     * Set to true, so the constructor's null check short-circuits and a null provider is stored.
     */
    private static final boolean assertionsDisabled;
    private final Provider<AccessibilityAnnouncer> announcerProvider;

    static {
        assertionsDisabled = true;
    }

    private ConnectivityHelperFactory(Provider<AccessibilityAnnouncer> provider) {
        if (!assertionsDisabled && provider == null) {
            throw new AssertionError();
        }
        this.announcerProvider = provider;
    }

    public static Factory<ConnectivityHelper> create(Provider<AccessibilityAnnouncer> provider) {
        return new ConnectivityHelperFactory(provider);
    }

    @Override
    public final ConnectivityHelper get() {
        return new ConnectivityHelper(dagger.internal.DoubleCheck.lazy(this.announcerProvider));
    }
}
