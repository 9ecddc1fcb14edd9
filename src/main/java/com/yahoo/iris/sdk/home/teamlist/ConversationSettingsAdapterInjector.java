/*
 * Keeps one DataBindingHelper2 provider from create and, on each injectMembers call, stores a
 * DoubleCheck.lazy wrapper of it in the adapter's utilsHolder field.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives a conversation settings adapter its data binding helper through a wrapped provider.
 */
public final class ConversationSettingsAdapterInjector implements MembersInjector {
    private static final boolean assertionsOff = true;
    private final Provider<DataBindingHelper2> dataBindingHelperProvider;

    private ConversationSettingsAdapterInjector(Provider<DataBindingHelper2> dataBindingHelperProvider) {
        // The assertion flag is the constant true, so a null provider is stored as is.
        if (!assertionsOff && dataBindingHelperProvider == null) {
            throw new AssertionError();
        } else {
            this.dataBindingHelperProvider = dataBindingHelperProvider;
        }
    }

    @Override
    public final void injectMembers(final Object instance) {
        // The instance must be a conversation settings adapter; any other type throws
        // ClassCastException.
        ConversationSettingsAdapter instance2 = (ConversationSettingsAdapter) instance;
        // null passes the cast above and is rejected here, before any field is written.
        if (instance2 == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each adapter gets its own wrapper, so it asks the provider for a helper at most
            // once.
            instance2.utilsHolder = dagger.internal.DoubleCheck.lazy(dataBindingHelperProvider);
        }
    }

    /**
     * This is the only way to build the injector. Each call returns a new instance holding the
     * given provider.
     */
    public static MembersInjector<ConversationSettingsAdapter> create(Provider<DataBindingHelper2> provider) {
        return new ConversationSettingsAdapterInjector(provider);
    }
}
