/*
 * Sets the one injectable field of a SearchMessageViewHolder by wrapping the stored EventBus2
 * provider in a Lazy. The bus is then fetched on first get() and reused by that holder, for
 * example each time ResultTapListener posts a tap.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ResultViewHolderMembersInjector implements MembersInjector<SearchMessageViewHolder> {
    @Override
    public final void injectMembers(SearchMessageViewHolder target) {
        if (target == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A new Lazy is made for every holder injected, so each holder caches its own result from
        // the provider.
        target.eventBusProvider = dagger.internal.DoubleCheck.lazy(busProvider);
    }

    private final Provider<EventBus2> busProvider;

    private ResultViewHolderMembersInjector(Provider<EventBus2> busProvider) {
        assert busProvider != null;
        this.busProvider = busProvider;
    }

    public static MembersInjector<SearchMessageViewHolder> create(Provider<EventBus2> busProvider) {
        return new ResultViewHolderMembersInjector(busProvider);
    }
}
