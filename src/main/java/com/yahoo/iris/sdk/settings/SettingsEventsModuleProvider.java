/*
 * Supplies SettingsEventsModule objects for dagger, combining the package-private no-argument
 * constructor with the member injector passed to create.
 */
package com.yahoo.iris.sdk.settings;

/**
 * Makes a new SettingsEventsModule on each call to get and passes it to the injector.
 */
public final class SettingsEventsModuleProvider implements dagger.internal.Factory<SettingsEventsModule> {
    private static final boolean $assertionsOff;

    static {
        // Constant true makes the constructor's null check inert.
        $assertionsOff = true;
    }

    private final dagger.MembersInjector<SettingsEventsModule> injector;

    private SettingsEventsModuleProvider(dagger.MembersInjector<SettingsEventsModule> injector) {
        if (!$assertionsOff && injector == null) {
            throw new AssertionError();
        }
        this.injector = injector;
    }

    @Override
    public final SettingsEventsModule get() {
        // The fresh module is injected before it is returned, so its eventBus is set. Nothing is
        // cached between calls.
        return (SettingsEventsModule) dagger.internal.MembersInjectors.injectMembers(injector, new SettingsEventsModule());
    }

    public static dagger.internal.Factory<SettingsEventsModule> create(dagger.MembersInjector<SettingsEventsModule> injector) {
        return new SettingsEventsModuleProvider(injector);
    }

}
