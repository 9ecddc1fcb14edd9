package com.yahoo.iris.sdk.utils;

/**
 * Stateless factory; each call to get() builds a new AnalyticsTracker, and one shared instance
 * serves as the provider.
 */
public final class AnalyticsTrackerFactory implements dagger.internal.Factory {
    private static final AnalyticsTrackerFactory INSTANCE = new AnalyticsTrackerFactory();

    @Override
    public final Object get() {
        AnalyticsTracker instance = new AnalyticsTracker();
        return instance;
    }

    public static dagger.internal.Factory<AnalyticsTracker> getProvider() {
        return INSTANCE;
    }
}
