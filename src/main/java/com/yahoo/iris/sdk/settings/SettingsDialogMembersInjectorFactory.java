/*
 * Fills a SettingsDialog's two lazy fields from the providers given to create. injectMembers wraps
 * each provider with DoubleCheck.lazy, so ToastUtils and AnalyticsTracker are fetched only on the
 * first get and then reused. Nothing is resolved at injection time.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ToastUtils;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsDialogMembersInjectorFactory implements MembersInjector {
    private final Provider<ToastUtils> toastUtilsProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    @Override
    public final void injectMembers(Object classInstance) {
        // A null instance passes the cast and is caught by the check, while any other type fails
        // with ClassCastException.
        SettingsDialog classInstance_ = (SettingsDialog) classInstance;
        if (classInstance_ == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        classInstance_.toastUtils = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
        classInstance_.analytics = dagger.internal.DoubleCheck.lazy(analyticsProvider);
    }

    private SettingsDialogMembersInjectorFactory(Provider<ToastUtils> toastUtilsProvider, Provider<AnalyticsTracker> analyticsProvider) {
        // These asserts run only when assertions are enabled.
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<SettingsDialog> create(Provider<ToastUtils> toastUtilsProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new SettingsDialogMembersInjectorFactory(toastUtilsProvider, analyticsProvider);
    }
}
