/*
 * Dagger members injector that gives ReminderViewModel its two Lazy fields: bindings for
 * ToastUtils and styles for ErrorDrawableResolver. Each is wrapped with DoubleCheck, so its
 * provider is called on the first get() and the result is reused. ReminderViewModel's constructor
 * calls get() on styles right away, so that provider is invoked during construction.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ToastUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReminderViewModelInjector implements MembersInjector<ReminderViewModel> {
    /**
     * This is a constant true, so neither null assertion in the constructor runs.
     */
    private static final boolean $assertionsOff = true;
    private final Provider<ToastUtils> bindingsProvider;
    private final Provider<ErrorDrawableResolver> stylesProvider;

    @Override
    public final void injectMembers(ReminderViewModel instance) {
        // A null target is rejected before either field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.bindings = dagger.internal.DoubleCheck.lazy(bindingsProvider);
            instance.styles = dagger.internal.DoubleCheck.lazy(stylesProvider);
        }
    }

    private ReminderViewModelInjector(Provider<ToastUtils> activityComponentProvider, Provider<ErrorDrawableResolver> adapterProvider) {
        if (!$assertionsOff) {
            if (activityComponentProvider == null) {
                throw new AssertionError();
            }
        }
        this.bindingsProvider = activityComponentProvider;
        if (!$assertionsOff) {
            if (adapterProvider == null) {
                throw new AssertionError();
            }
        }
        this.stylesProvider = adapterProvider;
    }

    /**
     * Parameter order is fixed: the first provider feeds bindings and the second feeds styles.
     */
    public static MembersInjector<ReminderViewModel> create(Provider<ToastUtils> activityComponentProvider, Provider<ErrorDrawableResolver> adapterProvider) {
        return new ReminderViewModelInjector(activityComponentProvider, adapterProvider);
    }
}
