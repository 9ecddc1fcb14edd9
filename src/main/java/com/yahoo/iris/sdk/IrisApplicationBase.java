/*
 * Boots the application when Android creates it. onCreate injects dependencies, starts crash
 * reporting and configures the privacy tracker according to the build type. It then registers
 * feedback and settings subscribers, builds an SdkConfig and passes it to IrisSdk.initialize, and
 * hooks up account updates. Only when IrisSdk reports that startup should continue does it run the
 * stored permissions-version check and log the cold start time. The class also acts as the SDK's
 * shutdown listener and sends the user back to the welcome screen.
 */
package com.yahoo.iris.sdk;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.Handler;

import com.valvatec.events.CheckUtils;
import com.yahoo.iris.sdk.account.AccountController;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.onboarding.WelcomeActivity;
import com.yahoo.iris.sdk.settings.SettingsEventsModule;
import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.PermissionsUtils;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.TelemetryUtils;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;
import com.yahoo.mobile.client.android.libs.feedback.FeedbackLifecycleCallbacks;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class IrisApplicationBase extends com.yahoo.mobile.client.share.core.ApplicationCore implements SdkConfig.ShutdownListener {

    /**
     * Set at the start of onCreate and returned by getInstance, so it is null until onCreate has
     * run.
     */
    private static IrisApplicationBase instance;

    /**
     * These Lazy providers stay null until injectApplication fills them in onCreate, so no get()
     * call may come before that injection.
     */
    dagger.Lazy<Handler> mainHandlerProvider;
    dagger.Lazy<ThreadUtils> threadUtilsProvider;
    dagger.Lazy<GlobalPreferences> globalPreferencesProvider;
    dagger.Lazy<TelemetryUtils> telemetryUtilsProvider;
    dagger.Lazy<MediaUtils> mediaUtilsProvider;
    dagger.Lazy<PermissionsUtils> permissionsUtilsProvider;

    dagger.Lazy<AccountController> accountProvider;

    dagger.Lazy<SettingsEventsModule> settingsProvider;

    @Override
    public void onCreate() {
        // Taken before super.onCreate so the startup time logged at the end covers the whole of
        // onCreate.
        long startTime = System.currentTimeMillis();
        super.onCreate();
        instance = this;
        Throwable t = null;
        // An injection failure is held here instead of thrown at once; it is rethrown only after
        // YCrashManager.initialize, so crash reporting is already set up when the exception leaves
        // onCreate.
        try {
            ComponentHolder.getComponent(this).injectApplication(this);
        } catch (Throwable e) {
            t = e;
        }

        YCrashManager.initialize(this, "YOUR_API_KEY");
        if (t != null) {
            throw new RuntimeException(t);
        }

        // Only queues ApplicationStopTask on the handler; it runs when that handler processes it,
        // not inside this call.
        mainHandlerProvider.get().post(new ApplicationStopTask(this));
        threadUtilsProvider.get().init();

        com.valvatec.events.AnalyticsConstants.ServerStage privacyBuildType;
        com.valvatec.events.AnalyticsConstants.LogLevel snoopyLogLevel;
        SdkConfig.BuildType buildType = getBuildType();

        // Maps the build type onto a server stage and a log level: DOGFOOD gives DOGFOOD with no
        // logging, RELEASE gives PRODUCTION with no logging, and anything else gives DEVELOPMENT
        // with verbose logging. Because getBuildType returns RELEASE, this takes the production
        // branch.
        if (buildType == SdkConfig.BuildType.DOGFOOD) {
            privacyBuildType = com.valvatec.events.AnalyticsConstants.ServerStage.DOGFOOD;
            snoopyLogLevel = com.valvatec.events.AnalyticsConstants.LogLevel.NONE;
        } else if (buildType == SdkConfig.BuildType.RELEASE) {
            privacyBuildType = com.valvatec.events.AnalyticsConstants.ServerStage.PRODUCTION;
            snoopyLogLevel = com.valvatec.events.AnalyticsConstants.LogLevel.NONE;
        } else {
            privacyBuildType = com.valvatec.events.AnalyticsConstants.ServerStage.DEVELOPMENT;
            snoopyLogLevel = com.valvatec.events.AnalyticsConstants.LogLevel.VERBOSE;
        }

        final long SNOOPY_SPACE_ID = Long.parseLong("0");
        final com.valvatec.events.PrivacyEvents.SnoopyConfigBuilder snoopyBuilder =
                new com.valvatec.events.PrivacyEvents.SnoopyConfigBuilder(this, "YOUR_API_KEY", SNOOPY_SPACE_ID, (byte) 0);
        final com.valvatec.events.AnalyticsConstants.FlurryStage privacyEnvironment = com.valvatec.events.AnalyticsConstants.FlurryStage.PRODUCTION;

        // The environment always comes from the fixed PRODUCTION FlurryStage, while the flavor
        // follows the stage chosen above.
        snoopyBuilder.config.put(com.yahoo.mobile.client.android.snoopy.SnoopyTracker.ConfigKeys.keyEnvironment, privacyEnvironment.snoopyEnvironment);
        snoopyBuilder.config.put(com.yahoo.mobile.client.android.snoopy.SnoopyTracker.ConfigKeys.keyLogLevel, snoopyLogLevel.snoopyLevel);
        snoopyBuilder.config.put(com.yahoo.mobile.client.android.snoopy.SnoopyTracker.ConfigKeys.keyFlavor, privacyBuildType.snoopyEnvironment);
        snoopyBuilder.config.put(com.yahoo.mobile.client.android.snoopy.SnoopyTracker.ConfigKeys.keyLocation, false);
        snoopyBuilder.config.put(com.yahoo.mobile.client.android.snoopy.SnoopyTracker.ConfigKeys.keyOptOutTargeting, false);
        snoopyBuilder.config.put(com.yahoo.mobile.client.android.snoopy.SnoopyTracker.ConfigKeys.keyDelayFlush, false);
        // The builder is marked disabled before PrivacyCore.initialize reads it.
        snoopyBuilder.enabled = false;
        com.valvatec.events.PrivacyCore.initialize(snoopyBuilder);

        TelemetryUtils telemetryUtils = telemetryUtilsProvider.get();
        // The telemetryInitialized flag makes this block run at most once per TelemetryUtils
        // instance. The flag is set only after configureTelemetry returns, so a throw there leaves
        // it false.
        if (!telemetryUtils.telemetryInitialized) {
            telemetryUtils.setStale(true);
            CheckUtils.Checks.checkNotNull(this, "Context cannot be null");
            com.valvatec.events.PrivacyCore.configureTelemetry(this);
            telemetryUtils.telemetryInitialized = true;
        }

        final Map<String, Object> crtSettings = new HashMap<>();
        // True only for a DOGFOOD build, so with the current getBuildType it is false.
        crtSettings.put("DogfoodVersion", getBuildType() == SdkConfig.BuildType.DOGFOOD);
        crtSettings.put("ShowFloatingActionButton", false);
        crtSettings.put("EnableShakeNBake", false);
        registerActivityLifecycleCallbacks(new FeedbackLifecycleCallbacks(this, "YOUR_API_KEY", crtSettings));
        SettingsEventsModule settingsModule = settingsProvider.get();
        // The settings module's subscriber is an inner class, so it is created from the module
        // instance and registered on that module's own event bus.
        settingsModule.eventBus.get().register(settingsModule.new ShowSettingsSubscriber());

        final com.squareup.leakcanary.RefWatcher leakWatcher = com.squareup.leakcanary.RefWatcher.DISABLED;
        // This Stoppable becomes the SDK's notificationListener, which IrisSdk.getCallback
        // returns.
        final Stoppable generalReceiver = new Stoppable() {
            @Override
            public final void stop() {
                leakWatcher.watch(this);
            }
        };

        SdkConfig.SdkConfigBuilder configBuilder = new SdkConfig.SdkConfigBuilder();
        configBuilder.appName = "mischief";
        configBuilder.enablePush = false;
        configBuilder.buildType = getBuildType();
        configBuilder.enableLogging = true;
        configBuilder.notificationListener = generalReceiver;
        configBuilder.userAgent = "1.7.0";
        configBuilder.activityTracker = accountProvider.get();
        configBuilder.enableAnalytics = true;
        configBuilder.enableDebugMenu = false;
        configBuilder.enableCrashReporting = true;
        // Registering this class as the shutdown listener lets IrisSdk call onShutdown when it
        // receives a UIShutdownOnSessionStateChangeEvent.
        configBuilder.shutdownListener = this;
        // Returns false when the session could not be initialized. The account wiring below still
        // runs before the early return.
        boolean shouldContinue = IrisSdk.initialize(this, configBuilder.build());

        AccountController accountController = accountProvider.get();
        accountController.accountStoreProvider.get();
        accountController.threadChecker.get();
        // The accounts listener is attached with the controller's handler, and refreshAccount is
        // posted to that same handler, so it runs later and not during onCreate.
        AccountManager.get(accountController.application).addOnAccountsUpdatedListener(
                accountController.accountsListener, accountController.handlerProvider.get(), false);
        accountController.handlerProvider.get().post(() -> accountController.refreshAccount());

        if (!shouldContinue) {
            return;
        }

        // Reset permissions if the stored version is older than 17430
        if (17430L > globalPreferencesProvider.get().getCustomPermissionsCheckedVersion()) {
            // Logs conflicts before the stored version is reset. 17430 is also the buildNumber
            // IrisSdk passes to the session config.
            permissionsUtilsProvider.get().logPermissionConflicts();
            globalPreferencesProvider.get().resetCustomPermissionsCheckedVersion();
        }

        TelemetryUtils startupTelemetry = telemetryUtilsProvider.get();
        // The timer is started from startTime, so the check fails only when startTime is 0. For
        // example, if startTime is 1000 and the clock now reads 1450, coldStartOffset is 450 ms
        // and that value is logged.
        startupTelemetry.elapsedTime = startTime;
        if (PreconditionUtils.checkCondition(startupTelemetry.elapsedTime != 0L,
                "To measure application startup time you must first start the timer")) {
            startupTelemetry.coldStartOffset = System.currentTimeMillis() - startupTelemetry.elapsedTime;
            com.valvatec.events.PrivacyEvents.logEventForSpace("application_start_time", startupTelemetry.coldStartOffset, com.valvatec.events.model.PrivacyEventBuilder.create());
        }
    }

    public static IrisApplicationBase getInstance() {
        return instance;
    }

    /**
     * The string tested is the literal "release", which matches neither prefix, so this always
     * returns RELEASE.
     */
    public static SdkConfig.BuildType getBuildType() {
        String build = "release".toLowerCase(Locale.US);
        if (build.startsWith("debug")) {
            return SdkConfig.BuildType.DEBUG;
        } else if (build.startsWith("dogfood")) {
            return SdkConfig.BuildType.DOGFOOD;
        } else {
            return SdkConfig.BuildType.RELEASE;
        }
    }

    /**
     * Called by IrisSdk's event subscriber when the session asks the UI to shut down; it opens the
     * intent built by WelcomeActivity.
     */
    @Override
    public final void onShutdown() {
        startActivity(WelcomeActivity.createIntent(this));
    }

    /**
     * Only delegates to the superclass; it adds no behavior of its own.
     */
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }
}
