/*
 * Sets a ReactionsAdapter's data-binding helper to a Dagger lazy over the given provider. The
 * helper is first obtained when createHolder builds a holder and is reused after that. The
 * adapter's constructor runs this before any holder exists, and a null adapter throws a
 * NullPointerException.
 */
package com.yahoo.iris.sdk.conversation.reactions;

import dagger.MembersInjector;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

import javax.inject.Provider;

public final class ReactionsAdapterInjector implements MembersInjector<ReactionsAdapter> {
    private final Provider<DataBindingHelper2> dataBindingHelperProvider;

    private ReactionsAdapterInjector(Provider<DataBindingHelper2> dataBindingHelperProvider) {
        assert dataBindingHelperProvider != null;
        this.dataBindingHelperProvider = dataBindingHelperProvider;
    }

    @Override
    public final void injectMembers(ReactionsAdapter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataBindingHelper = dagger.internal.DoubleCheck.lazy(dataBindingHelperProvider);
    }

    public static MembersInjector<ReactionsAdapter> create(Provider<DataBindingHelper2> dataBindingHelperProvider) {
        return new ReactionsAdapterInjector(dataBindingHelperProvider);
    }
}
