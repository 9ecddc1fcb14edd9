package com.yahoo.android.yconfig;

import android.content.Context;

import com.yahoo.android.yconfig.internal.YConfigCore;

/**
 * Main entry point for YConfig library.
 */
public abstract class YConfig {

    // Static method to get instance
    public static YConfig getInstance(Context context) {
        // Resolved by the core on every call; this class holds no instance of its own.
        return YConfigCore.getInstance(context);
    }

    /**
     * Refreshes the configuration.
     */
    public abstract void refresh();

    /**
     * Returns the legacy configuration reader.
     *
     * @return <code>ConfigReader</code>.
     */
    @Deprecated
    public abstract ConfigReader getLegacyConfig();

    /**
     * Reads the default configuration <b>value</b>.
     *
     * @return <code>ConfigReader</code>.
     */
    public abstract ConfigReader getDefaultConfig();

    /**
     * Reads the configuration <b>value</b> from given namespace.
     *
     * @return <code>ConfigReader</code>.
     */
    public abstract ConfigReader getConfig(String namespace);

    /**
     * Sets the refresh interval used by YConfig.
     *
     * @param toMillisec the refresh interval
     */
    public abstract void setRefreshInterval(long toMillisec);

    /**
     * Sets the {@link YConfigCallback} listener.
     */
    public abstract void setListener(YConfigCallback callback);

    /**
     * Applies the {@link Environment} to be used as the traffic splitter endpoint.
     *
     * @param val the environment to use.
     */
    public abstract void applyEnvironment(Environment val);

    /**
     * Sets the {@link Environment} to be used as the traffic splitter endpoint.
     *
     * @param val the environment to use
     */
    public abstract void setEnvironment(Environment val);
}
