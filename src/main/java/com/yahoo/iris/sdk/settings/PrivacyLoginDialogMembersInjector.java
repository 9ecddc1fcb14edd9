/*
 * Dagger members injector for PrivacyLoginDialog, holding one provider for the toast utilities.
 * injectMembers wraps it in DoubleCheck.lazy and assigns the result to the dialog's
 * toastUtilsProvider, which setLoading reads. onCreateDialog triggers this through the component
 * before it sets the view state.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class PrivacyLoginDialogMembersInjector implements MembersInjector<PrivacyLoginDialog> {
    private static final boolean assertionsDisabled = true;
    private final Provider<ToastUtils> toastUtilsProvider;

    public static MembersInjector<PrivacyLoginDialog> create(Provider<ToastUtils> toastUtilsProvider) {
        return new PrivacyLoginDialogMembersInjector(toastUtilsProvider);
    }

    @Override
    public final void injectMembers(PrivacyLoginDialog instance) {
        // Rejects a null dialog with NullPointerException before assigning anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.toastUtilsProvider = DoubleCheck.lazy(toastUtilsProvider);
    }

    private PrivacyLoginDialogMembersInjector(Provider<ToastUtils> toastUtilsProvider) {
        if (!assertionsDisabled && toastUtilsProvider == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = toastUtilsProvider;
    }
}
