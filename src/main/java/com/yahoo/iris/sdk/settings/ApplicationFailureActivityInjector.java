/*
 * Dagger members injector that fills an ApplicationFailureActivity's three fields with lazy
 * wrappers around the providers it was built with. create is the only way to build one, and
 * injectMembers must run before the activity reads those fields. Each field gets its own
 * DoubleCheck.lazy wrapper, so a provider is asked for its value at most once per injected
 * activity, on the first get().
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ApplicationFailureActivityInjector implements MembersInjector<ApplicationFailureActivity> {
    /**
     * This is true, so each constructor check passes without inspecting the provider, and the
     * provider is stored as given.
     */
    private static final boolean assertionsDisabled = true;
    private final Provider<ActivityUtils> activityUtilsProvider;
    private final Provider<ApplicationStateManager> applicationStateManagerProvider;
    private final Provider<ToastUtils> toastUtilsProvider;

    @Override
    public final void injectMembers(ApplicationFailureActivity applicationFailureActivity) {
        // A null target is rejected here, before any field is written.
        if (applicationFailureActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        applicationFailureActivity.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider);
        // The names differ by type: ActivityUtils goes to utilsProvider and the state manager goes
        // to accountProvider.
        applicationFailureActivity.utilsProvider = dagger.internal.DoubleCheck.lazy(this.activityUtilsProvider);
        applicationFailureActivity.accountProvider = dagger.internal.DoubleCheck.lazy(this.applicationStateManagerProvider);
    }

    private ApplicationFailureActivityInjector(Provider<ToastUtils> toastUtilsProvider, Provider<ActivityUtils> activityUtilsProvider, Provider<ApplicationStateManager> applicationStateManagerProvider) {
        if (assertionsDisabled || toastUtilsProvider != null) {
            this.toastUtilsProvider = toastUtilsProvider;
            if (assertionsDisabled || activityUtilsProvider != null) {
                this.activityUtilsProvider = activityUtilsProvider;
                if (assertionsDisabled || applicationStateManagerProvider != null) {
                    this.applicationStateManagerProvider = applicationStateManagerProvider;
                    return;
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public static MembersInjector<ApplicationFailureActivity> create(Provider<ToastUtils> toastUtilsProvider, Provider<ActivityUtils> activityUtilsProvider, Provider<ApplicationStateManager> applicationStateManagerProvider) {
        return new ApplicationFailureActivityInjector(toastUtilsProvider, activityUtilsProvider, applicationStateManagerProvider);
    }
}
