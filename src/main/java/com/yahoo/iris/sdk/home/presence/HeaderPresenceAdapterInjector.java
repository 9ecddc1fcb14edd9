/*
 * Dagger members injector for HeaderPresenceAdapter: it stores a single DataBindingHelper2
 * provider and, for each adapter, writes a memoizing Lazy over it into the inflaterProvider field.
 */
package com.yahoo.iris.sdk.home.presence;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the DataBindingHelper2 provider into a HeaderPresenceAdapter.
 */
public final class HeaderPresenceAdapterInjector implements MembersInjector<HeaderPresenceAdapter> {
    private final Provider<DataBindingHelper2> provider;

    @Override
    public void injectMembers(HeaderPresenceAdapter t) {
        // A null adapter is rejected before the field write.
        if (t == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Runs from the adapter constructor, before any view holder is created.
        t.inflaterProvider = dagger.internal.DoubleCheck.lazy(provider);
    }

    private HeaderPresenceAdapterInjector(Provider<DataBindingHelper2> p) {
        // Checked only with assertions enabled; otherwise a null provider is stored.
        assert p != null;
        provider = p;
    }

    public static MembersInjector<HeaderPresenceAdapter> create(Provider<DataBindingHelper2> p) {
        return new HeaderPresenceAdapterInjector(p);
    }
}
