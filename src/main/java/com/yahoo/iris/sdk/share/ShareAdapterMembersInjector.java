/*
 * Dagger members injector that fills the presenterFactory field of each ShareAdapter with a lazy
 * DataBindingHelper2.
 */
package com.yahoo.iris.sdk.share;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShareAdapterMembersInjector implements MembersInjector<ShareAdapter> {
    private final Provider<DataBindingHelper2> presenterFactoryProvider;

    @Override
    public final void injectMembers(ShareAdapter target) {
        // A null target fails at once, before the field is assigned.
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The adapter gets its own DoubleCheck lazy, so the helper resolves on the first get() and
        // is then reused by that adapter.
        target.presenterFactory = dagger.internal.DoubleCheck.lazy(this.presenterFactoryProvider);
    }

    private ShareAdapterMembersInjector(Provider<DataBindingHelper2> presenterFactoryProvider) {
        // This assert only runs when assertions are enabled.
        assert presenterFactoryProvider != null;
        this.presenterFactoryProvider = presenterFactoryProvider;
    }

    public static MembersInjector<ShareAdapter> create(Provider<DataBindingHelper2> presenterFactoryProvider) {
        return new ShareAdapterMembersInjector(presenterFactoryProvider);
    }
}
