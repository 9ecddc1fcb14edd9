/*
 * Member injector that gives a MessageDetailsAdapter its data binding helper as a Lazy wrapped
 * around the supplied provider.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Injects the lazily created data binding helper into the adapter
 */
public final class MessageDetailsAdapterInjector implements MembersInjector<MessageDetailsAdapter>{
    private final Provider<DataBindingHelper2> emProvider;
    private MessageDetailsAdapterInjector(Provider<DataBindingHelper2> emProvider) {
        assert emProvider != null;
        this.emProvider = emProvider;
    }

    public static MembersInjector<MessageDetailsAdapter> create(Provider<DataBindingHelper2> emProvider) { return new MessageDetailsAdapterInjector(emProvider); }

    @Override
    public final void injectMembers(MessageDetailsAdapter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // DoubleCheck.lazy defers the provider's get until the first Lazy.get call and returns
            // that same helper on every later call.
            instance.viewBinderProvider = DoubleCheck.lazy(this.emProvider);
        }
    }
}
