package com.yahoo.mobile.client.share.account;

import android.content.Context;
import android.os.Looper;

import com.yahoo.android.yconfig.ConfigReader;
import com.yahoo.android.yconfig.YConfig;

/**
 * Feature flags read from the account SDK configuration.
 */
public final class FeatureConfig {

    private final ConfigReader config;

    FeatureConfig(Context context) {
        // Need to initialize Looper since this might be called from background thread
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        config = YConfig.getInstance(context).getConfig("com.yahoo.asdk");
    }

    public boolean isEnabled(Feature feature) {
        // A missing config reads as every feature disabled.
        return config != null && config.getBoolean(feature.key);
    }

    public enum Feature {
        DEVICE_SIGNALS("asdk_sendDeviceSignals"),
        SHOW_GLOBAL_NOTICES("asdk_showGlobalNotices"),
        CLEAR_GLOBAL_NOTICES("asdk_clearGlobalNotices"),
        TOGGLE_CONFIRMATION("asdk_toggleConfirmation");

        private String key;

        Feature(String key) {
            this.key = key;
        }
    }

}
