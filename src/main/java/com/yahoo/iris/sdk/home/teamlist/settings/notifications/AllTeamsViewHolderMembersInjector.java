/*
 * Dagger members injector for AllTeamsViewHolder. create keeps a provider of EventBus2, and
 * injectMembers sets the holder's eventBus field to a DoubleCheck lazy over it. The bus is
 * therefore fetched only when first used, at a click, and reused afterwards.
 */
package com.yahoo.iris.sdk.home.teamlist.settings.notifications;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AllTeamsViewHolderMembersInjector implements MembersInjector<AllTeamsViewHolder> {
    private static final boolean $assertionsOff;

    @Override
    public final void injectMembers(AllTeamsViewHolder instance) {
        // A null target is rejected with NullPointerException before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.eventBus = DoubleCheck.lazy(this.eventBusProvider);
    }

    private final Provider<EventBus2> eventBusProvider;

    static {
        $assertionsOff = true;
    }

    private AllTeamsViewHolderMembersInjector(Provider<EventBus2> eventBusProvider) {
        if (!$assertionsOff && eventBusProvider == null) {
            throw new AssertionError();
        }
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<AllTeamsViewHolder> create(Provider<EventBus2> eventBusProvider) {

        return new AllTeamsViewHolderMembersInjector(eventBusProvider);
    }
}
