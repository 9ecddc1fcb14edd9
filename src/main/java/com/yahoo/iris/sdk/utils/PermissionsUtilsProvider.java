package com.yahoo.iris.sdk.utils;

import android.app.Application;

public final class PermissionsUtilsProvider implements a.a.c_2 {
    private static final boolean assertionsOff;
    private final javax.a.a_2<Application> applicationProvider;
    private final javax.a.a_2<CommonActions> commonActionsProvider;

    @Override
    public final Object a() {
        // Builds a new PermissionsUtils on each call from the current application and actions.
        return new PermissionsUtils(this.applicationProvider.a(), this.commonActionsProvider.a());
    }

    private PermissionsUtilsProvider(javax.a.a_2<Application> applicationProvider, javax.a.a_2<CommonActions> commonActionsProvider) {
        // If these checks were active, the application provider would be checked before the
        // actions provider.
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
        // Always true, so the ordered null checks never throw and null providers are stored.
        assertionsOff = true;
    }

    public static a.a.c_2<PermissionsUtils> create(javax.a.a_2<Application> applicationProvider, javax.a.a_2<CommonActions> commonActionsProvider) {
        return new PermissionsUtilsProvider(applicationProvider, commonActionsProvider);
    }
}
