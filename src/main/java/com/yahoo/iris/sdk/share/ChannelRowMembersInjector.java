/*
 * Dagger members injector that fills the eventBus field of each ChannelShareRow from one EventBus2
 * provider.
 */
package com.yahoo.iris.sdk.share;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChannelRowMembersInjector implements MembersInjector<ChannelShareRow> {
    private final Provider<EventBus2> eventBusProvider;

    @Override
    public final void injectMembers(ChannelShareRow target) {
        // A null target fails at once, before any field is assigned.
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // DoubleCheck.lazy wraps the provider, so the bus is fetched on the first get() and then
        // reused by this row.
        target.eventBus = dagger.internal.DoubleCheck.lazy(this.eventBusProvider);
    }

    private ChannelRowMembersInjector(Provider<EventBus2> eventBusProvider) {
        // This check is an assert, so it only runs when assertions are enabled.
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<ChannelShareRow> create(Provider<EventBus2> eventBusProvider) {
        return new ChannelRowMembersInjector(eventBusProvider);
    }
}
