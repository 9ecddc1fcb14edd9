package com.yahoo.iris.sdk.utils;

import a.a.d_2;

public final class AvatarFactoryProvider implements a.a.c_2 {
    private static final boolean assertionsOff;
    private final a.b_2<AvatarFactory> membersInjector;

    @Override
    public final Object a() {
        // Creates and injects a new factory per request; no instance is shared.
        return (AvatarFactory) d_2.a(this.membersInjector, new AvatarFactory());
    }

    private AvatarFactoryProvider(a.b_2<AvatarFactory> membersInjector) {
        if (assertionsOff || membersInjector != null) {
            this.membersInjector = membersInjector;
            return;
        }
        throw new AssertionError();
    }

    static {
        // Always true, so a null injector is accepted and fails only when a() runs.
        assertionsOff = true;
    }

    public static a.a.c_2<AvatarFactory> create(a.b_2<AvatarFactory> membersInjector) {
        return new AvatarFactoryProvider(membersInjector);
    }
}
