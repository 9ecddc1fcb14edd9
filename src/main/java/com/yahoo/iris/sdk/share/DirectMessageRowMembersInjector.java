/*
 * Dagger members injector that fills the eventBus field of each DirectMessageRow from one
 * EventBus2 provider.
 */
package com.yahoo.iris.sdk.share;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DirectMessageRowMembersInjector implements MembersInjector<DirectMessageRow> {
    private final Provider<EventBus2> eventBusProvider;

    @Override
    public final void injectMembers(DirectMessageRow target) {
        if (target == null) {
            // A null target fails at once, before any field is assigned.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // DoubleCheck.lazy makes the bus resolve on the first get() and be reused by this row.
        target.eventBus = dagger.internal.DoubleCheck.lazy(this.eventBusProvider);
    }

    private DirectMessageRowMembersInjector(Provider<EventBus2> eventBusProvider) {
        // This assert only runs when assertions are enabled.
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<DirectMessageRow> create(Provider<EventBus2> eventBusProvider) {
        return new DirectMessageRowMembersInjector(eventBusProvider);
    }
}
