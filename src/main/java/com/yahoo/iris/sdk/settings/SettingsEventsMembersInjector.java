package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.utils.eventbus.EventBus;

import javax.a.a_2;

/**
 * Sets only the eventBus field on a SettingsEventsModule.
 */
public final class SettingsEventsMembersInjector implements a.b_2<SettingsEventsModule> {
    /**
     * Always true, so the constructor's null check never throws.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final a_2<EventBus> eventBus;

    /**
     * Throws NullPointerException on a null module.
     */
    @Override
    public final void a(SettingsEventsModule settingsEventsModule) {
        if (settingsEventsModule == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        settingsEventsModule.eventBus = a.a.b_2.b(eventBus);
    }

    private SettingsEventsMembersInjector(a_2<EventBus> eventBus) {
        if (!$assertionsOff && eventBus == null) {
            throw new AssertionError();
        }
        this.eventBus = eventBus;
    }

    public static a.b_2<SettingsEventsModule> create(a_2<EventBus> eventBus) {
        return new SettingsEventsMembersInjector(eventBus);
    }

}
