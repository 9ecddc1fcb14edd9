/*
 * Immutable set of SDK options filled in through SdkConfigBuilder. Code in this package sets the
 * builder's package-private fields, then build() passes the builder to the constructor, which
 * copies its values into final fields. The notification icon and color are not taken from the
 * builder: every config gets the same two fixed resources.
 */
package com.yahoo.iris.sdk;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.config.ConfigMarker;
import com.yahoo.iris.sdk.utils.config.ConfigMarkerImpl;
import com.yahoo.mobile.client.android.mischief.R;

public final class SdkConfig {
    final BuildType buildType;
    final boolean enableLogging;
    final String appName;
    public final int minVersion;
    public final boolean enableAnalytics;
    private final boolean enableCrashReporting;
    private final String notificationListenerName;
    final Stoppable notificationListener;
    public final boolean enablePush;
    private final boolean enableDebugMenu;
    public final ActivityTracker activityTracker;
    final ShutdownListener shutdownListener;
    public final Session.Endpoint endpointOverride;
    public final boolean enableContactSyncOnStaleContent;
    private final ConfigMarker configProvider;
    public final int notificationIconRes;
    public final int notificationColorRes;
    public final int gifPickerConfig;
    private final long timestamp;

    /**
     * Copies field by field in one pass; object fields such as the listeners, activityTracker and
     * configProvider are shared with the builder, so changes made inside those objects later show
     * through the config.
     */
    protected SdkConfig(SdkConfigBuilder b_) {
        this.buildType = b_.buildType;
        this.enableLogging = b_.enableLogging;
        this.appName = b_.appName;
        this.minVersion = b_.minVersion;
        this.enableAnalytics = b_.enableAnalytics;
        this.enableCrashReporting = b_.enableCrashReporting;
        this.notificationListenerName = b_.notificationListenerName;
        this.notificationListener = b_.notificationListener;
        this.enablePush = b_.enablePush;
        this.enableDebugMenu = b_.enableDebugMenu;
        this.activityTracker = b_.activityTracker;
        this.shutdownListener = b_.shutdownListener;
        this.endpointOverride = b_.endpointOverride;
        this.enableContactSyncOnStaleContent = b_.enableContactSyncOnStaleContent;
        this.configProvider = b_.configProvider;
        this.notificationIconRes = R.drawable.mischief_notification_icon;
        this.notificationColorRes = R.color.mischief_notification_color;
        this.timestamp = b_.timestamp;
        this.gifPickerConfig = b_.gifPickerConfig;
    }
    /**
     * No-argument callback that the config holds as shutdownListener.
     */
    public interface ShutdownListener {
        void onShutdown();
    }

    public enum BuildType {
        DEBUG, DOGFOOD, RELEASE
    }

    /**
     * Fields are package-private, so only classes in com.yahoo.iris.sdk can set them; any field
     * left unset keeps the Java default of false, null or 0, except those initialized below.
     */
    public static final class SdkConfigBuilder {
        boolean enableLogging;
        String appName;
        boolean enableAnalytics;
        boolean enableCrashReporting;
        String notificationListenerName;
        ActivityTracker activityTracker;
        Stoppable notificationListener;
        boolean enableDebugMenu;
        ShutdownListener shutdownListener;
        Session.Endpoint endpointOverride;
        boolean enableContactSyncOnStaleContent;
        String userAgent;
        private final int builderIconRes;
        private final int builderColorRes;
        long timestamp;

        /**
         * Defaults: RELEASE build type, minVersion 0, push enabled, and a new ConfigMarkerImpl for
         * each builder.
         */
        BuildType buildType = BuildType.RELEASE;
        int minVersion = 0;
        boolean enablePush = true;
        ConfigMarker configProvider = new ConfigMarkerImpl();
        // Result limit of the one-shot GIF search, as many as the picker's search screen asks for.
        int gifPickerConfig = 20;

        public SdkConfigBuilder() {
            this.builderIconRes = R.drawable.mischief_notification_icon;
            this.builderColorRes = R.color.mischief_notification_color;
        }

        /**
         * Each call makes a new SdkConfig from the builder's current values, so one builder can
         * produce several configs that share its object fields but keep their own primitive
         * values.
         */
        public final SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
