/*
 * Dagger factory that builds a new ToastUtils on each get(). It uses the provided Application and
 * wraps the DataBindingHelper2 provider with DoubleCheck.lazy, so the helper is fetched on first
 * use and then reused by that ToastUtils.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ToastUtilsFactory implements Factory {
    private static final boolean assertionsDisabled;
    private final Provider<Application> appProvider;
    private final Provider<DataBindingHelper2> dataBindingHelperProvider;

    static {
        // Fixed at true, so neither null check in the constructor ever throws.
        assertionsDisabled = true;
    }

    private ToastUtilsFactory(Provider<Application> app_Provider, Provider<DataBindingHelper2> dataBindingHelper_Provider) {
        if (!assertionsDisabled && app_Provider == null) {
            throw new AssertionError();
        }
        this.appProvider = app_Provider;
        if (!assertionsDisabled && dataBindingHelper_Provider == null) {
            throw new AssertionError();
        }
        this.dataBindingHelperProvider = dataBindingHelper_Provider;
    }

    public static Factory<ToastUtils> create(Provider<Application> app_Provider,
                                             Provider<DataBindingHelper2> dataBindingHelper_Provider) {
        return new ToastUtilsFactory(app_Provider, dataBindingHelper_Provider);
    }

    @Override
    public final Object get() {
        // Each call makes its own Lazy, so separate ToastUtils instances share a helper only if
        // the provider itself returns the same one.
        return new ToastUtils(appProvider.get(), dagger.internal.DoubleCheck.lazy(dataBindingHelperProvider));
    }
}
