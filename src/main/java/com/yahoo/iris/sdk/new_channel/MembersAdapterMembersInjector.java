package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

/**
 * Fills MembersAdapter's cacheProvider with a wrapped provider, which is resolved only when a
 * holder is created.
 */
public final class MembersAdapterMembersInjector implements a.b_2<MembersAdapter> {

    private final javax.a.a_2<DataBindingHelper2> cacheProvider;

    @Override
    public final void a(MembersAdapter instance) {
        // Null targets are rejected before any assignment.
        if(instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        instance.cacheProvider = a.a.b_2.b(cacheProvider);
    }
    /**
     * Always true, so the constructor never rejects a null provider.
     */
    private static final boolean $assertionsOff;
    static  {
        $assertionsOff = true;
    }

    private MembersAdapterMembersInjector(javax.a.a_2<DataBindingHelper2> cacheProvider) {
        if (!$assertionsOff && cacheProvider == null) {
            throw new AssertionError();
        }
        this.cacheProvider = cacheProvider;
    }

    public static a.b_2<MembersAdapter> create(javax.a.a_2<DataBindingHelper2> cacheProvider) {
        return new MembersAdapterMembersInjector(cacheProvider);
    }

}
