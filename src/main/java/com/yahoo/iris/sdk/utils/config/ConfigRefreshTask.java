/*
 * Timer task that refreshes the remote config only while the app is in the foreground.
 */
package com.yahoo.iris.sdk.utils.config;

final class ConfigRefreshTask implements Runnable {

    private final ConfigManager manager;

    @Override
    public final void run() {
        ConfigManager configManager = manager;
        // In the background it only marks a refresh as pending, which ForegroundListener runs when
        // the app returns.
        configManager.refreshPending = !configManager.inForeground;
        if (configManager.inForeground) {
            configManager.yConfig.refresh();
        }
    }

    ConfigRefreshTask(ConfigManager manager) {
        this.manager = manager;
    }
}
