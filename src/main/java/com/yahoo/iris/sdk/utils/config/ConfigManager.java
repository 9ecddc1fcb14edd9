/*
 * Owns the remote config lifecycle. It sets up the config library, keeps a self-rescheduling
 * refresh timer, and holds the values that ConfigFetchTask applies after each fetch. The library
 * reports back through onSuccess or onError; both reschedule ConfigRefreshTask, and onSuccess also
 * posts a ConfigFetchTask to the injected handler. A popup travels from showPopup through a
 * ShowPopupTask on the main looper into actionVariable as a ShowDialogAction, and the hash lists
 * here record which dialogs were already shown. When analytics are disabled, no config library is
 * set up and every config-driven value keeps its default.
 */
package com.yahoo.iris.sdk.utils.config;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.yahoo.android.yconfig.ConfigReader;
import com.yahoo.android.yconfig.Environment;
import com.yahoo.android.yconfig.YConfig;
import com.yahoo.android.yconfig.YConfigCallback;
import com.yahoo.android.yconfig.YConfigError;
import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.ReferenceHolder;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.IrisApplicationBase;
import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.iris.sdk.utils.ApplicationForegroundDetector;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.Utils;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Controller for managing configuration changes and delivering any updates to the application
 */
public final class ConfigManager implements YConfigCallback {

    /**
     * Null when analytics are disabled or when the library returned no legacy config;
     * ConfigFetchTask then applies nothing.
     */
    public final ConfigReader appConfig;
    /**
     * Set by ConfigRefreshTask when a refresh came due in the background; ForegroundListener runs
     * the refresh once the app is back in front.
     */
    boolean refreshPending;
    /**
     * Latest foreground state from ForegroundListener; refreshes only run while it is true.
     */
    boolean inForeground;

    /**
     * Format template with a %1$s slot; volatile so that a write from the fetch task is seen by
     * reads on other threads.
     */
    public volatile String helpUrl;

    /**
     * The precondition expects a value from ten minutes to one hour in milliseconds, and the clamp
     * keeps the stored value in that range; for instance 1800000 is kept as is, and anything above
     * 3600000 is stored as 3600000.
     */
    void setFetchInterval(long fetchIntervalMillis) {
        PreconditionUtils.checkCondition(fetchIntervalMillis >= TimeUnit.MINUTES.toMillis(10) && fetchIntervalMillis <= TimeUnit.HOURS.toMillis(1), "Invalid default fetch interval");
        this.fetchIntervalMillis =
                Math.min(
                        Math.max(TimeUnit.MINUTES.toMillis(10) , fetchIntervalMillis),
                        TimeUnit.HOURS.toMillis(1));
        // The interval is pushed to the library when one exists, while schedule() uses the stored
        // value as the delay of the next refresh.
        if (yConfig != null) {
            yConfig.setRefreshInterval(this.fetchIntervalMillis);
        }
    }

    public MutableVariable<Action1<FragmentActivity>> actionVariable;
    /**
     * Creates the variable on first use, tied to the dispatcher, with the no-op action as its
     * value; later calls return the same instance.
     */
    MutableVariable<Action1<FragmentActivity>> getActionVariable() {
        if (actionVariable == null) {
            actionVariable = new MutableVariable<>(dispatcher, noOpAction);
        }
        return actionVariable;
    }

    public static final Action1<FragmentActivity> noOpAction = NoOpAction.instance;

    /**
     * Hashes of optional dialogs already displayed, kept in memory for the manager's lifetime;
     * ShowDialogAction forms the hash from the dialog's fields.
     */
    List<Integer> optionalHashes = new ArrayList<>();

    /**
     * The same for required dialogs; identical text counts separately under each flag.
     */
    List<Integer> requiredHashes = new ArrayList<>();



    /**
     * Searches only the list that matches isRequired, so an optional dialog's hash does not block
     * a required dialog with the same content.
     */
    boolean isDialogShown(int hashCode, boolean isRequired) {
        return (isRequired && requiredHashes.contains(hashCode))
                || (!isRequired && optionalHashes.contains(hashCode));
    }

    void showPopup(
            String title,
            String message,
            String positiveButtonText,
            String negativeButtonText,
            String actionUrl,
            boolean isDialogRequired) {
        // A required dialog must have null or blank cancel text; ConfigFetchTask passes null for
        // those.
        PreconditionUtils.checkCondition(!isDialogRequired || Utils.isNullOrBlankText(negativeButtonText), "required dialogs cannot contain cancel text");
        // Posted to the main looper so the action variable is only updated there, whatever thread
        // called this method.
        mainHandler.post(new ShowPopupTask(this, title, message, positiveButtonText, negativeButtonText, actionUrl, isDialogRequired));
    }

    /**
     * Video time limit in minutes.
     */
    public int videoLimitMinutes;

    /**
     * Falls back to 1 minute both when config is null and when the key is missing.
     */
    public void loadVideoLimit(ConfigReader config) {
        if (config != null) {
            videoLimitMinutes = config.getInt("video_limit_minutes", 1);
        } else {
            videoLimitMinutes = 1;
        }
    }

    // a value of -1 means the key is missing
    static boolean hasMinVersionCode(JSONObject versionJsonObject, String minVersion) {
        // Only values above 17430 count; for example 17431 returns true, while 17430, 0 or a
        // missing key (-1) return false.
        int value = versionJsonObject.optInt(minVersion, -1);
        return value != -1 && value > 17430;
    }

    /**
     * Empty body that NoOpAction calls, so the default action does nothing.
     */
    static final void noOpCallback() {
    }

    @Override
    public void onSuccess() {
        // Applies the new values through a posted task instead of inside the library callback,
        // then schedules the next refresh.
        handlerProvider.get().post(new ConfigFetchTask(this));
        schedule();
    }

    @Override
    public void onError(YConfigError yConfigError) {
        if (Log.logLevel <= android.util.Log.ERROR) Log.error("YConfigUtils", "error while setting up configuration with value: " + yConfigError.toString());
        // A failed fetch still schedules the next attempt, so the refresh cycle keeps going after
        // errors.
        schedule();
    }

    /**
     * The list of email domains that we deem valid.
     */
    final List<String> allowedEmailDomains = new ArrayList<>(Arrays.asList(new String[]{"domain1.example",
            "domain2.example", "domain3.example", "domain4.example", "domain5.example", "domain6.example",
            "domain7.example", "domain8.example", "domain9.example", "domain10.example", "domain11.example",
            "domain12.example", "domain13.example", "domain14.example", "domain15.example", "domain16.example",
            "domain17.example", "domain18.example", "domain19.example", "domain20.example", "domain21.example",
            "domain22.example", "domain23.example", "domain24.example", "domain25.example", "domain26.example",
            "domain27.example", "domain28.example", "domain29.example", "domain30.example", "domain31.example",
            "domain32.example", "domain33.example", "domain34.example", "domain35.example", "domain36.example",
            "domain37.example", "domain38.example", "domain39.example", "domain40.example", "domain41.example",
            "domain42.example", "domain43.example", "domain44.example", "domain45.example", "domain46.example",
            "domain47.example", "domain48.example", "domain49.example", "domain50.example", "domain51.example",
            "domain52.example", "domain53.example", "domain54.example", "domain55.example", "domain56.example",
            "domain57.example", "domain58.example", "domain59.example", "domain60.example", "domain61.example",
            "domain62.example", "domain63.example", "domain64.example", "domain65.example", "domain66.example",
            "domain67.example", "domain68.example", "domain69.example", "domain70.example", "domain71.example",
            "domain72.example", "domain73.example", "domain74.example", "domain75.example", "domain76.example",
            "domain77.example"}));

    /**
     * Passed to the action variable when getActionVariable creates it.
     */
    public final ReferenceHolder dispatcher;
    /**
     * Main-looper handler, used only by showPopup to run ShowPopupTask on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single ConfigRefreshTask instance, so schedule() can remove its pending post before adding
     * a new one; null when analytics are off.
     */
    private final Runnable refreshTask;

    /**
     * Starts at one hour and changes only through setFetchInterval.
     */
    private long fetchIntervalMillis;
    final YConfig yConfig;
    final Lazy<EventBus> eventBusProvider;
    private final Lazy<Handler> handlerProvider;

    public static void noOpInit() {}

    public ConfigManager(
            ReferenceHolder dispatcher,
            Lazy<EventBus> eventBusProvider,
            Lazy<Handler> handlerProvider,
            Application Application) {
        this.dispatcher = dispatcher;
        this.eventBusProvider = eventBusProvider;
        this.handlerProvider = handlerProvider;

        // Defaults are set before the analytics check so they hold even when the config library is
        // never set up.
        this.fetchIntervalMillis = TimeUnit.HOURS.toMillis(1);
        this.helpUrl = "https://help.example/kb/index?locale=%1$s&page=product&y=PROD_TGTHR_ANDROID";
        this.videoLimitMinutes = 1;

        // With analytics disabled the manager stops here, with no listener, refresh or foreground
        // subscription; schedule() then does nothing because refreshTask is null.
        if (!IrisSdk.getInstance().config.enableAnalytics) {
            this.yConfig = null;
            this.refreshTask = null;
            this.appConfig = null;
            return;
        }

        this.yConfig = YConfig.getInstance(Application);
        // Production is set first, and the switch then applies the environment for the build type:
        // dev for DEBUG, staging for DOGFOOD and production otherwise.
        this.yConfig.setEnvironment(Environment.PRODUCTION);

        // only bump up the env if doing a debug or dogfood build
        switch (IrisApplicationBase.getBuildType()) {
            case DEBUG:
                this.yConfig.applyEnvironment(Environment.DEV);
                break;

            case DOGFOOD:
                this.yConfig.applyEnvironment(Environment.STAGING);
                break;

            default:
                this.yConfig.applyEnvironment(Environment.PRODUCTION);
                break;
        }

        this.refreshTask = new ConfigRefreshTask(this);

        int type = ConfigReader.ValueKind.SECOND;
        // A null reader is logged and reported but not fatal; the manager still registers for
        // callbacks and refreshes.
        this.appConfig = this.yConfig.getLegacyConfig();
        if (this.appConfig == null) {
            if (Log.logLevel <= android.util.Log.WARN) Log.debug("YConfigUtils", "Unable to get app config from YConfig");
            YCrashManager.logHandledException(new IllegalStateException("Unable to get app config from YConfig"));
        }
        // The listener is set before refresh() so the library's result reaches onSuccess or
        // onError.
        this.yConfig.setListener(this);
        // Pushes the one-hour default to the library before the first refresh.
        setFetchInterval(fetchIntervalMillis);
        this.yConfig.refresh();

        // register for foreground changes so a refresh skipped in the background can run
        eventBusProvider.get().register(new ForegroundListener());
    }

    /**
     * Only the positive button with a non-blank URL opens the link, as an ACTION_VIEW intent
     * started from the given activity; any other button, or a blank URL, does nothing.
     */
    static final void launchUrlIfConfirmed(String actionUrl, FragmentActivity activity, int buttonType) {
        switch (buttonType) {
            // positive button
            case DialogInterface.BUTTON_POSITIVE:
                if (!Utils.isNullOrBlankText(actionUrl)) {
                    // were just launching the webpage to further direct the user
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl));
                    activity.startActivity(webIntent);
                }
                break;
        }
    }

    /**
     * Cancels any pending refresh before posting a new one, so repeated callbacks leave exactly
     * one refresh queued, due fetchIntervalMillis later.
     */
    private void schedule() {
        long delayMillis = fetchIntervalMillis;
        if (refreshTask != null) {
            handlerProvider.get().removeCallbacks(refreshTask);
            handlerProvider.get().postDelayed(refreshTask, delayMillis);
        }
    }

    /**
     * Subscriber for foreground changes, so a refresh skipped in the background runs as soon as
     * the app returns.
     */
    public class ForegroundListener {
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void onEvent(ApplicationForegroundDetector.ApplicationForegroundStatusChange event) {
            inForeground = event.foreground;
            // Runs the refresh task directly, on the main thread as the subscription's thread mode
            // requires.
            if (refreshTask != null && inForeground && refreshPending) {
                refreshTask.run();
            }
        }
    }
}
