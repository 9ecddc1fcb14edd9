/*
 * Fills AccountBroadcastReceiver's controller field from a provider; the receiver asks the
 * component for this on every onReceive. Since assertionsOff is constant true, the constructor's
 * null check never runs, while a null receiver passed to injectMembers always throws
 * NullPointerException.
 */
package com.yahoo.iris.sdk.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountBroadcastReceiver_MembersInjector implements MembersInjector<AccountBroadcastReceiver> {
    @SuppressWarnings("unused")
    private static final boolean assertionsOff = true;
    private final Provider<AccountController> controllerProvider;

    private AccountBroadcastReceiver_MembersInjector(final Provider<AccountController> controllerProvider) {
        if (!assertionsOff) {
            if (controllerProvider == null) {
                throw new AssertionError();
            }
        }
        this.controllerProvider = controllerProvider;
    }

    public static MembersInjector<AccountBroadcastReceiver> create(final Provider<AccountController> controllerProvider) {
        return new AccountBroadcastReceiver_MembersInjector(controllerProvider);
    }

    @Override
    public final void injectMembers(final AccountBroadcastReceiver instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // controllerProvider.get() runs on each injection, so whether receivers share one
        // controller depends on that provider.
        instance.controller = controllerProvider.get();
    }
}
