package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.config.ConfigManager;

/**
 * Utility class that has convenience methods to check the age of any given content.
 */
public final class ContentAgeChecker {
    dagger.Lazy<ConfigManager> configProvider;

    ContentAgeChecker() {
    }

    /**
     * Check if the given content age is stale
     * @param ageMillis age in milliseconds
     * @return true if content age is stale
     */
    public boolean isStale(final long ageMillis) {
        // Compared in whole seconds. Example: a limit of 5 minutes gives 300 s, so 300999 ms (300
        // s) is not stale and 301000 ms is stale.
        return ageMillis / 1000 > getStaleThresholdMinutes() * 60;
    }

    /**
     * Get stale threshold based on the config value
     * @return stale threshold in minutes
     */
    public int getStaleThresholdMinutes() {
        // The limit is reloaded from the app config on every call, so config changes take effect
        // right away.
        ConfigManager configManager = configProvider.get();
        configManager.loadVideoLimit(configManager.appConfig);
        return configManager.videoLimitMinutes;
    }
}
