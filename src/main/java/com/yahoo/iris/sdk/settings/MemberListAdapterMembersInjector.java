/*
 * Dagger member injector for MemberListAdapter: create keeps one DataBindingHelper2 provider, and
 * injectMembers casts its Object argument and stores a lazy wrapper over that provider in
 * viewHolderBinder.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects MemberListAdapter's view-holder binder from a DataBindingHelper2 provider.
 */
public final class MemberListAdapterMembersInjector implements MembersInjector {
    /**
     * Shared by every injectMembers call; each call wraps it anew.
     */
    private final Provider<DataBindingHelper2> dataBindingHelperProvider;

    @Override
    public final void injectMembers(Object classInstance) {
        // A wrong type throws ClassCastException; null reaches the explicit throw.
        MemberListAdapter classInstance_ = (MemberListAdapter) classInstance;
        if (classInstance_ == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Wrapped provider so the binding helper is built only when first needed.
        classInstance_.viewHolderBinder = dagger.internal.DoubleCheck.lazy(dataBindingHelperProvider);
    }

    /**
     * The assert checks only with assertions enabled.
     */
    private MemberListAdapterMembersInjector(Provider<DataBindingHelper2> dataBindingHelperProvider) {
        assert dataBindingHelperProvider != null;
        this.dataBindingHelperProvider = dataBindingHelperProvider;
    }

    /**
     * Callers see it typed for MemberListAdapter, while the class itself accepts Object in
     * injectMembers.
     */
    public static MembersInjector<MemberListAdapter> create(Provider<DataBindingHelper2> dataBindingHelperProvider) {
        return new MemberListAdapterMembersInjector(dataBindingHelperProvider);
    }
}
