/*
 * Creates a new AvatarFactory on each get with its no-argument constructor, then runs the stored
 * members injector on it, so its application and lazy dependencies are set before it is returned.
 */
package com.yahoo.iris.sdk.utils;

import dagger.internal.MembersInjectors;

public final class AvatarFactoryProvider implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    private final dagger.MembersInjector<AvatarFactory> membersInjector;

    @Override
    public final Object get() {
        return MembersInjectors.injectMembers(this.membersInjector, new AvatarFactory());
    }

    /**
     * Stores the injector; the null check has effect only if assertionsOff were false.
     */
    private AvatarFactoryProvider(dagger.MembersInjector<AvatarFactory> membersInjector) {
        if (assertionsOff || membersInjector != null) {
            this.membersInjector = membersInjector;
            return;
        }
        throw new AssertionError();
    }

    static {
        // Always true, so a null injector is accepted and fails only when get() runs.
        assertionsOff = true;
    }

    public static dagger.internal.Factory<AvatarFactory> create(dagger.MembersInjector<AvatarFactory> membersInjector) {
        return new AvatarFactoryProvider(membersInjector);
    }
}
