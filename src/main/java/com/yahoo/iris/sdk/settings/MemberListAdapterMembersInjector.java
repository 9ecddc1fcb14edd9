package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects MemberListAdapter's view-holder binder. The field is named analyticsProvider, but it
 * supplies DataBindingHelper2.
 */
public final class MemberListAdapterMembersInjector implements MembersInjector {
    private final Provider<DataBindingHelper2> analyticsProvider;

    @Override
    public final void injectMembers(Object classInstance) {
        // A wrong type throws ClassCastException; null reaches the explicit throw.
        MemberListAdapter classInstance_ = (MemberListAdapter) classInstance;
        if (classInstance_ == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Wrapped provider so the binding helper is built only when first needed.
        classInstance_.viewHolderBinder = dagger.internal.DoubleCheck.lazy(analyticsProvider);
    }

    /**
     * The assert checks only with assertions enabled.
     */
    private MemberListAdapterMembersInjector(Provider<DataBindingHelper2> analyticsProvider) {
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<MemberListAdapter> create(Provider<DataBindingHelper2> analyticsProvider) {
        return new MemberListAdapterMembersInjector(analyticsProvider);
    }
}
