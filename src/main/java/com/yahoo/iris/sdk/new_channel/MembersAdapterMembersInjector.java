/*
 * Fills MembersAdapter's cacheProvider field, wrapping the DataBindingHelper2 provider so the
 * helper is fetched on first use and reused afterward.
 */
package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

public final class MembersAdapterMembersInjector implements dagger.MembersInjector<MembersAdapter> {

    private final javax.inject.Provider<DataBindingHelper2> cacheProvider;

    @Override
    public final void injectMembers(MembersAdapter instance) {
        if(instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        // DoubleCheck.lazy creates a new Lazy per adapter, so each adapter caches its own helper
        // on its first get().
        instance.cacheProvider = dagger.internal.DoubleCheck.lazy(cacheProvider);
    }
    private static final boolean $assertionsOff;
    static  {
        $assertionsOff = true;
    }

    private MembersAdapterMembersInjector(javax.inject.Provider<DataBindingHelper2> cacheProvider) {
        // $assertionsOff is always true, so this check never throws and the provider is stored as
        // given.
        if (!$assertionsOff && cacheProvider == null) {
            throw new AssertionError();
        }
        this.cacheProvider = cacheProvider;
    }

    public static dagger.MembersInjector<MembersAdapter> create(javax.inject.Provider<DataBindingHelper2> cacheProvider) {
        return new MembersAdapterMembersInjector(cacheProvider);
    }

}
