/*
 * Sets the lazy event bus on a SettingsEventsModule. It wraps the provider given to create, so the
 * bus is looked up only on first use.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.utils.eventbus.EventBus;

import javax.inject.Provider;

public final class SettingsEventsMembersInjector implements dagger.MembersInjector<SettingsEventsModule> {
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final Provider<EventBus> eventBus;

    @Override
    public final void injectMembers(SettingsEventsModule settingsEventsModule) {
        if (settingsEventsModule == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A new DoubleCheck wrapper is made per module instance. It resolves eventBus on its first
        // get and returns that same value afterwards.
        settingsEventsModule.eventBus = dagger.internal.DoubleCheck.lazy(eventBus);
    }

    private SettingsEventsMembersInjector(Provider<EventBus> eventBus) {
        if (!$assertionsOff && eventBus == null) {
            throw new AssertionError();
        }
        this.eventBus = eventBus;
    }

    public static dagger.MembersInjector<SettingsEventsModule> create(Provider<EventBus> eventBus) {
        return new SettingsEventsMembersInjector(eventBus);
    }

}
