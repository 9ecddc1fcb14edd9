package com.yahoo.iris.sdk.utils;

/**
 * Stateless factory; each call to a() builds a new AnalyticsTracker, and one shared instance
 * serves as the provider.
 */
public final class AnalyticsTrackerFactory implements a.a.c_2 {
    private static final AnalyticsTrackerFactory INSTANCE = new AnalyticsTrackerFactory();

    @Override
    public final Object a() {
        AnalyticsTracker instance = new AnalyticsTracker();
        return instance;
    }

    public static a.a.c_2<AnalyticsTracker> getProvider() {
        return INSTANCE;
    }
}
