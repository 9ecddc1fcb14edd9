/*
 * Builds a new PermissionsUtils on every get call from the Application and CommonActions supplied
 * by its two providers; nothing is cached, so each call also calls both providers.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;

public final class PermissionsUtilsProvider implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<CommonActions> commonActionsProvider;

    @Override
    public final Object get() {
        // The application is fetched before the common actions, in argument order.
        return new PermissionsUtils(this.applicationProvider.get(), this.commonActionsProvider.get());
    }

    /**
     * With assertionsOff always true, both providers are stored even when null, and a null one
     * fails only once get calls it.
     */
    private PermissionsUtilsProvider(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<CommonActions> commonActionsProvider) {
        if (assertionsOff || applicationProvider != null) {
            this.applicationProvider = applicationProvider;
            if (assertionsOff || commonActionsProvider != null) {
                this.commonActionsProvider = commonActionsProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    static {
        assertionsOff = true;
    }

    public static dagger.internal.Factory<PermissionsUtils> create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<CommonActions> commonActionsProvider) {
        return new PermissionsUtilsProvider(applicationProvider, commonActionsProvider);
    }
}
