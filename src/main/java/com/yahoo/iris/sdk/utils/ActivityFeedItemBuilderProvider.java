/*
 * Produces a fresh ActivityFeedItemBuilder on every get call, creating it with its no-argument
 * constructor and then handing it to the stored members injector to fill its dependency fields.
 */
package com.yahoo.iris.sdk.utils;

import dagger.internal.MembersInjectors;

public final class ActivityFeedItemBuilderProvider implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    /**
     * Because assertionsOff is always true, the constructor stores this injector without checking
     * it for null.
     */
    private final dagger.MembersInjector<ActivityFeedItemBuilder> provider;

    static {
        assertionsOff = true;
    }

    @Override
    public final Object get() {
        return MembersInjectors.injectMembers(this.provider, new ActivityFeedItemBuilder());
    }

    private ActivityFeedItemBuilderProvider(dagger.MembersInjector<ActivityFeedItemBuilder> membersInjector) {
        if (assertionsOff || membersInjector != null) {
            this.provider = membersInjector;
            return;
        }
        throw new AssertionError();
    }

    public static dagger.internal.Factory<ActivityFeedItemBuilder> create(dagger.MembersInjector<ActivityFeedItemBuilder> membersInjector) {
        return new ActivityFeedItemBuilderProvider(membersInjector);
    }
}
