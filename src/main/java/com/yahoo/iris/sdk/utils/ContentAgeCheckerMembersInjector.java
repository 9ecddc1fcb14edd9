/*
 * Injects ContentAgeChecker's configProvider field, turning a plain Provider<ConfigManager> into a
 * dagger.Lazy. This must happen before isStale or getStaleThresholdMinutes is called, since both
 * read that field.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.config.ConfigManager;

public final class ContentAgeCheckerMembersInjector
        implements dagger.MembersInjector<ContentAgeChecker> {
    private final javax.inject.Provider<ConfigManager> configProvider;

    private ContentAgeCheckerMembersInjector(javax.inject.Provider<ConfigManager> configProvider) {
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    @Override
    public final void injectMembers(ContentAgeChecker instance) {
        if (instance == null) {
            // A null instance fails loudly instead of being skipped.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // DoubleCheck.lazy caches the first ConfigManager obtained, so repeated threshold checks
        // on one checker reuse one manager.
        instance.configProvider = dagger.internal.DoubleCheck.lazy(configProvider);
    }

    public static dagger.MembersInjector<ContentAgeChecker> create(
            javax.inject.Provider<ConfigManager> configProvider) {
        return new ContentAgeCheckerMembersInjector(configProvider);
    }
}
