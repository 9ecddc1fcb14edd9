package com.yahoo.iris.sdk.utils;

import a.a.d_2;

public final class ActivityFeedItemBuilderProvider implements a.a.c_2 {
    private static final boolean assertionsOff;
    private final a.b_2<ActivityFeedItemBuilder> provider;

    static {
        // Set to true, so the null checks below never throw and a null injector is stored as is.
        assertionsOff = true;
    }

    @Override
    public final Object a() {
        // Creates a fresh builder on every call and hands it to the members injector before
        // returning it.
        return (ActivityFeedItemBuilder) d_2.a(this.provider, new ActivityFeedItemBuilder());
    }

    private ActivityFeedItemBuilderProvider(a.b_2<ActivityFeedItemBuilder> membersInjector) {
        if (assertionsOff || membersInjector != null) {
            this.provider = membersInjector;
            return;
        }
        throw new AssertionError();
    }

    public static a.a.c_2<ActivityFeedItemBuilder> create(a.b_2<ActivityFeedItemBuilder> membersInjector) {
        return new ActivityFeedItemBuilderProvider(membersInjector);
    }
}
