/*
 * Dagger members injector for SharedFilesListAdapter. create builds it around one provider, and
 * each injectMembers call assigns the adapter a new memoizing Lazy over it.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the Lazy DataBindingHelper2 field on a SharedFilesListAdapter.
 */
public final class SharedFilesListAdapterInjector implements MembersInjector<SharedFilesListAdapter> {
    private final Provider<DataBindingHelper2> dataBindingHelper2Provider;

    @Override
    public final void injectMembers(SharedFilesListAdapter instance) {
        // A null adapter is refused with a NullPointerException before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // wrap the provider so its value is fetched lazily
        instance.dataBindingHelperProvider = dagger.internal.DoubleCheck.lazy(dataBindingHelper2Provider);
    }

    /**
     * The assertion guard is inert because $assertionsDisabled is always true.
     */
    private SharedFilesListAdapterInjector(Provider<DataBindingHelper2> dataBindingHelper2Provider) {
        if (!$assertionsDisabled && dataBindingHelper2Provider == null) {
            throw new AssertionError();
        }
        // Stored as given; every adapter injected by this instance draws from this one provider.
        this.dataBindingHelper2Provider = dataBindingHelper2Provider;
    }

    /**
     * Factory; returns a new injector for each call.
     */
    public static MembersInjector<SharedFilesListAdapter> create(Provider<DataBindingHelper2> dataBindingHelper2Provider) {
        return new SharedFilesListAdapterInjector(dataBindingHelper2Provider);
    }

    /**
     * Read only by the constructor's guard.
     */
    private static final boolean $assertionsDisabled = true;
}
