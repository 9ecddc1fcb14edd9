/*
 * Injects the eventBus and dataBindingHelper fields of a PendingDialog from two providers that
 * create() captures. injectMembers casts its Object argument, rejects null, and stores
 * DoubleCheck.lazy wrappers, so each field resolves its provider only on first use and then keeps
 * that value.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.eventbus.EventBus;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PendingDialogMembersInjector implements MembersInjector {
    private static final boolean assertionsDisabled;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<DataBindingHelper2> dataBindingHelperProvider;

    @Override
    public final void injectMembers(Object instance) {
        // An argument that is not a PendingDialog throws ClassCastException here; null passes the
        // cast and reaches the null check.
        ActionWithCallbackRunner.PendingDialog target = (ActionWithCallbackRunner.PendingDialog) instance;
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection builds its own wrappers, so different dialogs do not share cached values
        // through this injector.
        target.eventBus = dagger.internal.DoubleCheck.lazy(eventBusProvider);
        target.dataBindingHelper = dagger.internal.DoubleCheck.lazy(dataBindingHelperProvider);
    }

    static {
        // Always true, so the constructor's provider null checks are skipped.
        assertionsDisabled = true;
    }

    private PendingDialogMembersInjector(Provider<EventBus> eventBus_Provider,
            Provider<DataBindingHelper2> dataBindingHelper_Provider) {
        if (!assertionsDisabled && eventBus_Provider == null) {
            throw new AssertionError();
        }
        this.eventBusProvider = eventBus_Provider;
        if (!assertionsDisabled && dataBindingHelper_Provider == null) {
            throw new AssertionError();
        }
        this.dataBindingHelperProvider = dataBindingHelper_Provider;
    }

    /**
     * The only way to obtain an injector, since the constructor is private.
     */
    public static MembersInjector<ActionWithCallbackRunner.PendingDialog> create(
            Provider<EventBus> eventBus_Provider, Provider<DataBindingHelper2> dataBindingHelper_Provider) {
        return new PendingDialogMembersInjector(eventBus_Provider, dataBindingHelper_Provider);
    }
}
