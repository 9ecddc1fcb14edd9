/*
 * Dagger members injector for SharedFilesGridAdapter. create builds it around one provider, and
 * each injectMembers call gives the adapter a new memoizing Lazy over that provider.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the Lazy DataBindingHelper2 field on a SharedFilesGridAdapter.
 */
public final class SharedFilesGridAdapterInjector implements MembersInjector<SharedFilesGridAdapter> {
    private final Provider<DataBindingHelper2> dataBindingHelper2Provider;

    @Override
    public final void injectMembers(SharedFilesGridAdapter instance) {
        // A null adapter is refused with a NullPointerException before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // wrap the provider so its value is fetched lazily
        instance.dataBindingHelperProvider = dagger.internal.DoubleCheck.lazy(dataBindingHelper2Provider);
    }

    /**
     * The null check below never runs because $assertionsDisabled is always true.
     */
    private SharedFilesGridAdapterInjector(Provider<DataBindingHelper2> dataBindingHelper2Provider) {
        if (!$assertionsDisabled && dataBindingHelper2Provider == null) {
            throw new AssertionError();
        }
        // Stored as given and shared by every adapter this injector fills.
        this.dataBindingHelper2Provider = dataBindingHelper2Provider;
    }

    /**
     * Factory; each call returns a new injector holding the given provider.
     */
    public static MembersInjector<SharedFilesGridAdapter> create(Provider<DataBindingHelper2> dataBindingHelper2Provider) {
        return new SharedFilesGridAdapterInjector(dataBindingHelper2Provider);
    }

    /**
     * Read only by the constructor's guard.
     */
    private static final boolean $assertionsDisabled = true;
}
