/*
 * Dagger members injector for AirplaneModeReceiver. create wraps an EventBus provider, and each
 * injectMembers call sets the receiver's eventBus field to what the provider's get() returns. A
 * null receiver is rejected with a NullPointerException.
 */
package com.yahoo.iris.sdk;

import com.yahoo.iris.sdk.utils.eventbus.EventBus;

import dagger.MembersInjector;

public final class AirplaneModeReceiverMembersInjector
        implements MembersInjector<AirplaneModeReceiver> {
    private static final boolean $assertionsOff;
    private final javax.inject.Provider<EventBus> eventBusProvider;

    static {
        $assertionsOff = true;
    }

    public static MembersInjector<AirplaneModeReceiver> create(javax.inject.Provider<EventBus> eventBusProvider) {
        return new AirplaneModeReceiverMembersInjector(eventBusProvider);
    }

    @Override
    public final void injectMembers(AirplaneModeReceiver airplaneModeReceiver) {
        if (airplaneModeReceiver == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        airplaneModeReceiver.eventBus = this.eventBusProvider.get();
    }

    private AirplaneModeReceiverMembersInjector(javax.inject.Provider<EventBus> eventBusProvider) {
        // $assertionsOff is fixed to true in the static block, so this condition is always false:
        // a null provider is stored as given and no AssertionError is thrown.
        if (!AirplaneModeReceiverMembersInjector.$assertionsOff && eventBusProvider == null) {
            throw new AssertionError();
        }
        this.eventBusProvider = eventBusProvider;
    }

}
