/*
 * Supplies AlertDialogFragment's utilsProvider field. create wraps a ToastUtils provider, and
 * injectMembers gives each fragment a Dagger lazy over that provider, so the ToastUtils is fetched
 * on the first get() and reused afterwards.
 */
package com.yahoo.iris.sdk.utils.dialogs;

import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AlertDialogFragmentMembersInjector implements MembersInjector {
    private final Provider<ToastUtils> utilsProvider;
    private static final boolean assertionsOff = true;

    @Override
    public final void injectMembers(Object instance) {
        AlertDialogFragment target = (AlertDialogFragment) instance;
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        target.utilsProvider = dagger.internal.DoubleCheck.lazy(this.utilsProvider);
    }

    private AlertDialogFragmentMembersInjector(Provider<ToastUtils> utilsProvider) {
        // Because assertionsOff is fixed at true, this check never runs and a null provider is
        // stored as is.
        if (!assertionsOff && utilsProvider == null) {
            throw new AssertionError();
        }
        this.utilsProvider = utilsProvider;
    }

    public static MembersInjector<AlertDialogFragment> create(Provider<ToastUtils> utilsProvider) {
        return new AlertDialogFragmentMembersInjector(utilsProvider);
    }
}
