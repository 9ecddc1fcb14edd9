/*
 * Creates a new StyleResolver on every get and runs the stored members injector on it before
 * returning, so callers receive a resolver with its activity and lazy dependencies already set.
 */
package com.yahoo.iris.sdk.utils;

import dagger.internal.MembersInjectors;

public final class StyleResolverProvider implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    private final dagger.MembersInjector<StyleResolver> membersInjector;

    @Override
    public final Object get() {
        return MembersInjectors.injectMembers(this.membersInjector, new StyleResolver());
    }

    /**
     * The null check is skipped while assertionsOff is true, so any injector is stored.
     */
    private StyleResolverProvider(dagger.MembersInjector<StyleResolver> membersInjector) {
        if (assertionsOff || membersInjector != null) {
            this.membersInjector = membersInjector;
            return;
        }
        throw new AssertionError();
    }

    static {
        assertionsOff = true;
    }

    public static dagger.internal.Factory<StyleResolver> create(dagger.MembersInjector<StyleResolver> membersInjector) {
        return new StyleResolverProvider(membersInjector);
    }
}
