package com.yahoo.mobile.client.share.crashmanager;

import android.annotation.SuppressLint;
import android.app.Application;

import com.valvatec.core.LifecycleRegistry;
import com.yahoo.mobile.client.crash.CrashLogger;
import com.yahoo.mobile.client.crash.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Detects, persists, and uploads information about unhandled Java exceptions and native crashes.
 */
public class YCrashManager {

    public static final String SDK_VERSION_NUMBER = "3.3.0";

    /**
     * The holder class defers creating the singleton until getInstance is first called, and the
     * JVM's class initialization makes that creation happen exactly once across threads.
     */
    @SuppressLint("StaticFieldLeak")
    private static final class InstanceHolder {
        private static final YCrashManager INSTANCE = new YCrashManager();
    }

    /**
     * Captured when the class loads, not at init, so the session start time reflects the earliest
     * point the crash manager class was touched in this process.
     */
    private static final long startTimeMillis = System.currentTimeMillis();

    private Application application = null;

    private Breadcrumbs breadcrumbs = null;

    private CrashContext crashSession = null;

    private YCrashManagerConfig.FrozenConfig config = null;

    private CrashReportSender submitter = null;

    /** When false, crash manager is a no-op.  Set to true by initialization method. */
    private boolean started = false;

    private YCrashManager() {}

    /**
     * Initialize the crash manager with default settings.
     *
     * @param app A reference to the current application.
     * @param id Your application ID.
     */
    public static void initialize(Application app, String id) {
        getInstance().initWithDefaults(app, id);
    }

    /**
     * Initialize the crash manager with default settings, choosing whether native Android
     * crash reporting is enabled.
     *
     * @param app A reference to the current application.
     * @param id Your application ID.
     * @param nativeCrashesEnabled Set to true to include native Android crashes.
     */
    public static void initialize(Application app, String id, boolean nativeCrashesEnabled) {
        getInstance().initWithNativeFlag(app, id, nativeCrashesEnabled);
    }

    /**
     * Initialize the crash manager using a custom configuration.
     *
     * @param app A reference to the current application.
     * @param id Your application ID.
     * @param config Configuration object with customized values.
     */
    public static void initialize(Application app, String id, YCrashManagerConfig config) {
        getInstance().initImpl(app, id, config);
    }

    /**
     * If the crash manager is running, return true.
     *
     * @return True if the crash manager has been successfully initialized, false otherwise.
     */
    public static boolean isStarted() {
        return getInstance().isStartedImpl();
    }

    /**
     * Whether the app crashed last time it was loaded.
     * <br><br>
     * <strong>NOTE:</strong> Blocks until the previous reports have been checked.
     *
     * @return True if the app crashed last time it loaded.
     */
    public static boolean didCrashOnLastLoad() throws InterruptedException {
        return getInstance().didCrashOnLastLoadImpl();
    }

    /** Returns an immutable snapshot of the configuration that was used to initialize the manager. */
    public static YCrashManagerConfig.FrozenConfig getConfig() {
        return getInstance().getConfigImpl();
    }

    /**
     * Get the installation identifier.
     *
     * @return installation identifier, or null.
     */
    public static String getInstallationId() {
        return getInstance().getInstallationIdImpl();
    }

    /**
     * Return the map of user-specified tags.
     *
     * @return Dictionary containing any tags.
     */
    public static Map<String, String> getTags() {
        return getInstance().getTagsImpl();
    }

    /**
     * Return the current user identifier if set.
     *
     * @return Username or null if not set.
     */
    public static String getUsername() {
        return getInstance().getUsernameImpl();
    }

    /**
     * Returns a human-readable form of the breadcrumbs left by the application.
     *
     * Breadcrumbs are short strings that give you insight into what the user was
     * doing when they encountered a crash or silent error.  For example, you might leave a
     * breadcrumb that says "Back button pressed".
     *
     * @return Readable breadcrumb trail, or null if the crash manager has not been initialized.
     */
    public static String getBreadcrumbs() {
        return getInstance().getBreadcrumbsImpl();
    }

    /**
     * Leave a breadcrumb to mark important events, like screen transitions and UI interactions.
     *
     * @param breadcrumb A message to add to the current breadcrumb trail.
     */
    public static void leaveBreadcrumb(String breadcrumb) {
        getInstance().leaveBreadcrumbImpl(breadcrumb, false);
    }

    /**
     * Same as leaveBreadcrumb, but the message goes to the second breadcrumb buffer instead of the
     * first.
     */
    public static void leaveBreadcrumb2(String breadcrumb) {
        getInstance().leaveBreadcrumbImpl(breadcrumb, true);
    }

    /**
     * Log an exception with the given severity.
     *
     * @param exception Exception to log.
     * @param severity Severity level to attach to the data.
     */
    public static void logException(Throwable exception, YCrashSeverity severity) {
        getInstance().logExceptionImpl(exception, severity);
    }

    /**
     * Log an exception that was already handled by the user.
     * <br><br>
     * This is the same as calling {@link #logException(Throwable, YCrashSeverity)} with an
     * {@link YCrashSeverity#INFO} parameter.
     *
     * @param exception Exception to log.
     */
    public static void logHandledException(Throwable exception) {
        getInstance().logExceptionImpl(exception, YCrashSeverity.INFO);
    }

    /**
     * Log a fatal exception.
     * <br><br>
     * This is the same as calling {@link #logException(Throwable, YCrashSeverity)} with an
     * {@link YCrashSeverity#FATAL} parameter.
     *
     * @param exception Exception to log.
     */
    public static void logFatalException(Throwable exception) {
        getInstance().logExceptionImpl(exception, YCrashSeverity.FATAL);
    }

    /**
     * Add one or more "tag" values that will be sent to the crash server.
     *
     * @param tags Key-value pairs to add.
     */
    public static void addTags(Map<String, String> tags) {
        getInstance().setTagsImpl(tags, false);
    }

    /**
     * Remove any previously-set tags.
     */
    public static void clearTags() {
        getInstance().setTagsImpl(null, true);
    }

    /**
     * Set a "tag" value that will be sent to the crash server.
     *
     * @param key Key of the tag.
     * @param value Value of the tag.
     */
    public static void setTag(String key, String value) {
        // A single-entry map so one tag can reuse the merge path of setTagsImpl; clear is false,
        // so existing tags are kept and only this key is added or overwritten.
        final HashMap<String, String> map = new HashMap<>(1);
        map.put(key, value);
        getInstance().setTagsImpl(map, false);
    }

    /**
     * Replace all existing tag values with the provided set, or clear them if null.
     *
     * @param tags Key-value pairs to add.
     */
    public static void setTags(Map<String, String> tags) {
        getInstance().setTagsImpl(tags, true);
    }

    /**
     * Set the user identifier for the current user.
     *
     * @param username Username to set.
     */
    public static void setUsername(String username) {
        getInstance().setUsernameImpl(username);
    }

    /**
     * Test-only method to induce a native crash in-process.
     * Useful for making sure you have things set up right.
     */
    public static void induceNativeCrashForTesting() {
        YNativeCrashManager.induceNativeCrashForTesting();
    }

    /**
     * Returns the singleton instance of YCrashManager.
     *
     * @return Singleton instance of YCrashManager.
     */

    public static YCrashManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Initialize the crash manager with default settings.
     *
     * @param app A reference to the current application.
     * @param id Your application ID.
     */
    public void init(Application app, String id) {
        initWithDefaults(app, id);
    }

    /**
     * Initialize the crash manager with default settings, choosing whether native Android
     * crash reporting is enabled.
     *
     * @param app A reference to the current application.
     * @param id Your application ID.
     * @param nativeCrashesEnabled Set to true to include native Android crashes.
     */
    public void init(Application app, String id, boolean nativeCrashesEnabled) {
        initWithNativeFlag(app, id, nativeCrashesEnabled);
    }

    /**
     * Initialize the crash manager using a custom configuration.
     *
     * @param app A reference to the current application.
     * @param id Your application ID.
     * @param config Configuration object with customized values.
     */
    public void init(Application app, String id, YCrashManagerConfig config) {
        initImpl(app, id, config);
    }

    /**
     * If the crash manager is running, return true.
     *
     * @return True if the crash manager has been successfully initialized, false otherwise.
     */

    public boolean isCrashManagerStarted() {
        return isStartedImpl();
    }

    /**
     * Leave a breadcrumb in the first breadcrumb buffer.
     *
     * @param error Message to add to the current breadcrumb trail
     */
    public void trackBreadcrumb(String error) {
        leaveBreadcrumbImpl(error, false);
    }

    /**
     * Used to manually report a handled Throwable exception
     *
     * @param e Exception to report with {@link YCrashSeverity#INFO} severity
     */
    public void handleSilentException(Throwable e) {
        logExceptionImpl(e, YCrashSeverity.INFO);
    }

    /* Implementation */

    private void initWithDefaults(Application app, String id){
        final YCrashManagerConfig config = new YCrashManagerConfig();

        initImpl(app, id, config);
    }

    private void initWithNativeFlag(Application app, String id, boolean nativeCrashesEnabled){
        final YCrashManagerConfig config = new YCrashManagerConfig().setNativeReportingEnabled(nativeCrashesEnabled);

        initImpl(app, id, config);
    }

    /**
     * All public init overloads end here. Null app or empty appId returns without starting. A
     * second call after a successful start is ignored, so the first config wins.
     */
    private synchronized void initImpl(Application app, String appId, YCrashManagerConfig config) {
        // Log and bail out if the application or its ID are null.
        if (app == null) {
            CrashLogger.logError("init: app is null");

            return;
        }

        if (Utils.isNullOrEmpty(appId)) {
            CrashLogger.logError("init: appId is null or empty");

            return;
        }

        // If no config was specified, create a default one.
        final YCrashManagerConfig appConfig = (config == null) ? new YCrashManagerConfig() : config;

        // If the app was already initialized, log the error and leave.
        if (isStartedImpl()) {
            CrashLogger.logWarning("init: called more than once (YCrashManager already started)");

            return;
        }

        // The application and frozen config are assigned before initCrashReporting because it
        // reads both fields. If that call throws, they stay set while started stays false, and a
        // later init call can try again.
        this.application = app;
        this.config = appConfig.freeze(appId, app.getFilesDir());

        // Initialization.
        try {
            initCrashReporting();
        }
        catch (RuntimeException ex) {
            CrashLogger.logThrowable(ex, "in initImpl");

            return;
        }

        // Set only after the core engine came up; every other Impl method checks this flag and
        // does nothing, or returns null, until it is true.
        started = true;

        // Initialize our privacy client.
        CrashLogger.logDebug("Registering YCrashPrivacyClient");

        // Privacy client registration failing is logged but does not undo the start: crash
        // reporting stays active.
        try {
            LifecycleRegistry.register(new PrivacyClient(application));
        }
        catch (RuntimeException ex) {
            CrashLogger.logThrowable(ex, "in PrivacyManager.registerClient");
        }
    }

    /**
     * Each component is created only if still null, so a retry after a partial failure reuses the
     * pieces already built instead of replacing them.
     */
    private synchronized void initCrashReporting() {
        // Initialize our core crash reporting "engine".
        if (breadcrumbs == null) {
            breadcrumbs = new Breadcrumbs();
        }

        if (crashSession == null) {
            crashSession = new CrashContext(application, startTimeMillis, CrashReportUtil.getVersionCode(application));
        }

        if (submitter == null) {
            final ExceptionReporter reporter = new ExceptionReporter(application, config, breadcrumbs, crashSession);

            submitter = new CrashReportSender(application, config, reporter);
        }

        // The handler is registered before native setup, so Java crashes are covered even if
        // native setup fails or is disabled.
        CrashExceptionHandler.install(submitter);

        // Crash reporting has been enabled.
        CrashLogger.logInfo("Crash reporting enabled");

        // If native crash reporting is desired, try to enable that, too.
        // _Note that it doesn't have to work to be a success_
        if (config.enableNative) {
            // The native layer gets the raw breadcrumb and session buffers so it can write them
            // into a native crash report without calling back into Java.
            final boolean nativeEnabled = YNativeCrashManager.init(application, config, breadcrumbs.buffer, crashSession.buffer);

            if (nativeEnabled) {
                CrashLogger.logInfo("Native crash reporting enabled");
            }
        }

        // Start the sender's background thread.
        new NativeDumpQueueThread(submitter).start();
    }

    private synchronized boolean isStartedImpl() {
        return started;
    }

    /**
     * This holds the instance lock while waiting on the latch, so every other synchronized call on
     * the manager blocks until the sender has checked the previous reports.
     */
    private synchronized boolean didCrashOnLastLoadImpl() throws InterruptedException {
        // If the app isn't started, there is nothing to check.
        if (!started) {
            return false;
        }

        // Block until the sender has checked the previous reports.
        final CrashReportSender sender = submitter;
        sender.sendLatch.await();

        return sender.hasReports;
    }

    private synchronized YCrashManagerConfig.FrozenConfig getConfigImpl() {
        return config;
    }

    private synchronized String getInstallationIdImpl() {
        if (!isStartedImpl()) {
            CrashLogger.logWarning("getInstallationId: YCrashManager not started");

            return null;
        }
        else {
            try {
                return CrashReportInfo.installationId(application);
            }
            catch (RuntimeException ex) {
                CrashLogger.logThrowable(ex, "in YCrashManager.getInstallationIdImpl");

                return null;
            }
        }
    }

    private synchronized Map<String, String> getTagsImpl() {
        if (!isStartedImpl()) {
            CrashLogger.logWarning("getTags: YCrashManager not started");

            return null;
        }
        else {
            try {
                return CrashReportUtil.getTags(application);
            }
            catch (RuntimeException ex) {
                CrashLogger.logThrowable(ex, "in YCrashManager.getTagsImpl");

                return null;
            }
        }
    }

    private synchronized String getUsernameImpl() {
        if (!isStartedImpl()) {
            CrashLogger.logWarning("getUsername: YCrashManager not started");

            return null;
        }
        else {
            try {
                return CrashReportUtil.getUsername(application);
            }
            catch (RuntimeException ex) {
                CrashLogger.logThrowable(ex, "in YCrashManager.getUsernameImpl");

                return null;
            }
        }
    }

    private synchronized String getBreadcrumbsImpl() {
        if (!isStartedImpl()) {
            CrashLogger.logWarning("getBreadcrumbs: YCrashManager not started");

            return null;
        }
        else {
            try {
                return breadcrumbs.toString();
            }
            catch (RuntimeException ex) {
                CrashLogger.logThrowable(ex, "in YCrashManager.getBreadcrumbsImpl");

                return null;
            }
        }
    }

    /**
     * Empty or null breadcrumbs are dropped. Errors from the buffer are logged and never thrown to
     * the caller.
     */
    private synchronized void leaveBreadcrumbImpl(String b, boolean alternateBuffer) {
        if (!isStartedImpl()) {
            CrashLogger.logWarning("leaveBreadcrumb: YCrashManager not started");
        }
        else if (Utils.isNullOrEmpty(b)) {
            CrashLogger.logInfo("leaveBreadcrumb: ignoring empty breadcrumb");
        }
        else {
            try {
                if (alternateBuffer) {
                    breadcrumbs.addToSecondBuffer(b);
                }
                else {
                    breadcrumbs.addToFirstBuffer(b);
                }
            }
            catch (RuntimeException ex) {
                CrashLogger.logThrowable(ex, "in YCrashManager.leaveBreadcrumbImpl");
            }
        }
    }

    /**
     * severity is dereferenced for its label, so a null severity throws here, before any catch.
     */
    private synchronized void logExceptionImpl(Throwable t, YCrashSeverity severity) {
        // Bail if the crash manager is not yet set up.
        if (!isStartedImpl()) {
            CrashLogger.logWarning("logException(%s): YCrashManager not started", severity.label);

            return;
        }

        // Is this exception below our minimum severity?
        if (severity.level < config.minimumReportingSeverity.level) {
            CrashLogger.logInfo("logException(%s): ignoring due to minimumReportingSeverity=%s",
                  severity.label, config.minimumReportingSeverity.label);

        }
        else {
            try {
                submitter.reportCrash(t, severity, null);
            }
            catch (RuntimeException ex) {
                CrashLogger.logThrowable(ex, "in YCrashManager.logExceptionImpl");
            }
        }
    }

    /**
     * With clear true the stored tags are replaced by tags, and null clears them. With clear false
     * the new tags are merged over the stored ones, so new values win on duplicate keys.
     */
    private synchronized void setTagsImpl(Map<String, String> tags, boolean clear) {
        if (!isStartedImpl()) {
            CrashLogger.logWarning("setTags: YCrashManager not started");
        }
        else {
            try {
                Map<String, String> map;

                // Implicitly replace tags unless explicitly appending.
                if (clear) {
                    map = tags;
                }

                // Else combine the existing tags with the new values.
                else {
                    // The stored map is changed in place by putAll and then saved. A null tags
                    // argument when stored tags exist throws a NullPointerException, which is
                    // caught and logged.
                    map = CrashReportUtil.getTags(application);
                    if (map == null) {
                        map = tags;
                    }
                    else {
                        map.putAll(tags);
                    }
                }
                CrashReportUtil.saveTags(application, map);
            }
            catch (RuntimeException ex) {
                CrashLogger.logThrowable(ex, "in YCrashManager.setTagsImpl");
            }
        }
    }

    private synchronized void setUsernameImpl(String username) {
        if (!isStartedImpl()) {
            CrashLogger.logWarning("setUsername: YCrashManager not started");
        }
        else {
            try {
                CrashReportUtil.setUsername(application, username);
            }
            catch (RuntimeException ex) {
                CrashLogger.logThrowable(ex, "in YCrashManager.setUsernameImpl");
            }
        }
    }
}
