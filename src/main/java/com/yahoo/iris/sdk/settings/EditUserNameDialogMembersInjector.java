/*
 * Dagger members injector for EditUserNameDialog. create keeps the toast-utility and session
 * providers, and injectMembers wraps each one in DoubleCheck.lazy and assigns it to the dialog's
 * matching package-private field. Every injection makes fresh Lazy wrappers, and each wrapper asks
 * its provider for a value once, on its first get(), then returns that same value afterwards.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class EditUserNameDialogMembersInjector implements MembersInjector<EditUserNameDialog> {
    private static final boolean assertionsDisabled = true;
    private final Provider<com.yahoo.iris.lib.Session> sessionProvider;
    private final Provider<ToastUtils> utilsProvider;

    /**
     * Takes the utils provider first and the session provider second, matching the constructor's
     * parameter order.
     */
    public static MembersInjector<EditUserNameDialog> create(Provider<ToastUtils> utilsProvider, Provider<com.yahoo.iris.lib.Session> sessionProvider) {
        return new EditUserNameDialogMembersInjector(utilsProvider, sessionProvider);
    }

    @Override
    public final void injectMembers(EditUserNameDialog instance) {
        // A null dialog fails with NullPointerException before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.utilsProvider = DoubleCheck.lazy(utilsProvider);
        instance.sessionProvider = DoubleCheck.lazy(sessionProvider);
    }

    private EditUserNameDialogMembersInjector(Provider<ToastUtils> utilsProvider, Provider<com.yahoo.iris.lib.Session> sessionProvider) {
        if (!assertionsDisabled && utilsProvider == null) {
            throw new AssertionError();
        }
        this.utilsProvider = utilsProvider;
        if (!assertionsDisabled && sessionProvider == null) {
            throw new AssertionError();
        }
        this.sessionProvider = sessionProvider;
    }
}
