package com.yahoo.android.yconfig;

/**
 * Callback class invoked when config values are available or there is an error.
 */
public interface YConfigCallback {

    /**
     * Invoked when config values are available to be read with {@link ConfigReader}.
     */
    void onSuccess();

    /**
     * Invoked when an error occurred.
     *
     * @param error the {@link YConfigError}
     */
    void onError(YConfigError error);
}
