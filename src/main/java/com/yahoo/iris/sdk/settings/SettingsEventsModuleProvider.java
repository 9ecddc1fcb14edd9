package com.yahoo.iris.sdk.settings;

/**
 * Makes a new SettingsEventsModule on each call to a and passes it to the injector.
 */
public final class SettingsEventsModuleProvider implements a.a.c_2<SettingsEventsModule> {
    /**
     * Always true, so the null check never throws.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final a.b_2<SettingsEventsModule> injector;

    private SettingsEventsModuleProvider(a.b_2<SettingsEventsModule> injector) {
        if (!$assertionsOff && injector == null) {
            throw new AssertionError();
        }
        this.injector = injector;
    }

    @Override
    public final SettingsEventsModule a() {
        return (SettingsEventsModule) a.a.d_2.a(injector, new SettingsEventsModule());
    }

    public static a.a.c_2<SettingsEventsModule> create(a.b_2<SettingsEventsModule> injector) {
        return new SettingsEventsModuleProvider(injector);
    }

}
