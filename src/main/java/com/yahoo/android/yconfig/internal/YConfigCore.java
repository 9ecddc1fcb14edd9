/*
 * Singleton behind YConfig that prepares config values on a background thread and hands out
 * ConfigReader objects once they are ready. The constructor registers ConfigMeta, ParamsResolver,
 * ExperimentCache and ValueCollector with a state-machine context, then starts the YInitYConfigSDK
 * thread. That thread loads the cached bucket selection, may fetch all experiments, merges
 * default-config and experiment values into experimentSnapshot.primary and finally sets ready
 * under readyLock. Every reader getter blocks in buildExperiments until then, and refresh starts a
 * fetch through the state machine only while initialized is false, with FetchCallback reporting
 * back on the main Handler.
 */
package com.yahoo.android.yconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yahoo.android.yconfig.ConfigReader;
import com.yahoo.android.yconfig.ResIds;
import com.yahoo.android.yconfig.YConfig;
import com.yahoo.android.yconfig.YConfigError;
import com.yahoo.android.yconfig.internal.analytics.AnalyticsLogger;
import com.yahoo.android.yconfig.internal.analytics.YwaAnalyticsLogger;
import com.yahoo.android.yconfig.internal.params.ParamsResolver;
import com.yahoo.android.yconfig.internal.data.IOUtils;
import com.yahoo.android.yconfig.internal.state.StartingState;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.Utils;

import java.net.CookieManager;
import java.net.CookieStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * The main class of TrafficSplitter SDK
 *
 *
 */
public final class YConfigCore extends YConfig {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built object to other
     * threads.
     */
    private static volatile YConfig instance = null;

    // Context
    private Context context;

    /**
     * Paired with ready, which starts false and is set true once, in the init thread's finally
     * block; buildExperiments waits on this lock until then.
     */
    private final static Object readyLock = new Object();
    private volatile boolean ready = false;

    /**
     * Handed to every ConfigReader and notified by wakeConfigWaiters when a fetch finishes.
     */
    private final static Object configLock = new Object();

    private final static Object sessionLock = new Object();
    private static int sessionCount = 0;

    private final static Object errorLock = new Object();
    private static int errorCount = 0;

    private static CookieStore cookieStore = new CookieManager().getCookieStore();

    /**
     * Assigned a new YwaAnalyticsLogger in the constructor; static so getAnalytics can serve it to
     * other classes.
     */
    private static AnalyticsLogger analytics = null;

    // Shared preferences name
    private String prefsName;

    private ValueCollector experimentSnapshot;

    // Remote Config state
    ConfigMeta settings;
    private com.yahoo.android.yconfig.Environment environment;
    private ParamsResolver configLoader;

    /**
     * Set once the cached bucket selection has been loaded.
     */
    private static boolean initialized = false;

    // All Experiments
    ExperimentCache experimentCache;

    // Classes required for communicating with the server.
    com.yahoo.android.yconfig.internal.fetcher.FetcherFactory requestBuilder;

    // Registered applications
    private List<com.yahoo.android.yconfig.internal.ExperimentObserver> sdkInfos;
    /**
     * Built anew by each refresh that starts a fetch and passed to the state machine as the
     * transition payload.
     */
    private FetchState fetcher;

    // The bus that holds transitions
    private statemachine.core.api.StateMachine eventBus;

    // Execution
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main Looper, so tasks posted by FetchCallback run on the UI thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Listener
    List<com.yahoo.android.yconfig.YConfigCallback> listeners = new ArrayList<com.yahoo.android.yconfig.YConfigCallback>();
    /**
     * Set by refresh and cleared by FetchCallback.onFetchFinished, or at once by refresh when it
     * starts no fetch; while true, refresh returns early.
     */
    volatile boolean fetchInProgress = false;
    volatile boolean fetchFinished = false;
    /**
     * The Callback tasks lock this list while walking it, and CallbackClearTask empties it.
     */
    ArrayList<Object/* Callback */> callbacks = new ArrayList<Object>();

    // Filters
    private Hashtable<String, String> filters = new Hashtable<String, String>();

    private int pendingCount = 0;

    // Traffic splitter state
    ExperimentManager experimentManager;

    private YConfigCore(final Context context) {

        analytics = new YwaAnalyticsLogger();

        // Rejected before use; keeping only the application context stops the singleton from
        // holding an Activity.
        if (context == null) {
            throw new IllegalArgumentException("Null context");
        }

        this.context = context.getApplicationContext();
        // Each shared object below is put into this context, whose machine becomes eventBus and
        // later receives refresh transitions.
        statemachine.core.api.StateContext bus = statemachine.core.api.StateContext.create(this.context);

        // Set context and create a prefs name to store experimentObservers
        IOUtils.init(this.context);

        this.prefsName = this.context.getPackageName() + ".experiments";
        settings = new ConfigMeta(this.context);
        bus.put(settings);
        eventBus = bus.machine;

        // Create a fetcher factory instance.
        requestBuilder = new com.yahoo.android.yconfig.internal.fetcher.FetcherFactory(this.context);

        sdkInfos = new ArrayList<com.yahoo.android.yconfig.internal.ExperimentObserver>();
        // An ExperimentObserver is added only when both resource strings are non-blank; otherwise
        // sdkInfos stays empty and a warning is logged.
        final String sdkName = context.getString(ResIds.StringIds.YCONFIG_SDK_NAME);
        final String sdkVersion = context.getString(ResIds.StringIds.YCONFIG_SDK_VERSION);
        if (!Utils.isNullOrBlankText(sdkName) && !Utils.isNullOrBlankText(sdkVersion)) {
            sdkInfos.add(new com.yahoo.android.yconfig.internal.ExperimentObserver(sdkName, sdkVersion));
        } else {
            Log.warn("YCONFIG", "SDK_NAME and/or SDK_VERSION is/are missing from config.xml.");
        }

        // Matched case-insensitively: null, PRODUCTION or unknown text gives PRODUCTION, so
        // "staging" selects STAGING while "qa" stays PRODUCTION.
        final String splitterEnv = this.context.getString(ResIds.StringIds.TRAFFIC_SPLITTER_ENV);
        environment = com.yahoo.android.yconfig.Environment.PRODUCTION;
        if (splitterEnv == null) {
            environment = com.yahoo.android.yconfig.Environment.PRODUCTION;
        } else if (splitterEnv.equalsIgnoreCase("PRODUCTION")) {
            environment = com.yahoo.android.yconfig.Environment.PRODUCTION;
        } else if (splitterEnv.equalsIgnoreCase("STAGING")) {
            environment = com.yahoo.android.yconfig.Environment.STAGING;
        } else if (splitterEnv.equalsIgnoreCase("DEV")) {
            environment = com.yahoo.android.yconfig.Environment.DEV;
        }
        configLoader = new ParamsResolver(this.context,sdkInfos, environment);
        bus.put(configLoader);

        experimentCache = new ExperimentCache();
        bus.put(experimentCache);
        experimentSnapshot = new ValueCollector();
        bus.put(experimentSnapshot);

        // Loaded from the YCONFIG_FILTER preferences and sent with each fetch request that refresh
        // builds.
        filters = loadFilters();

        // Load cached experiments
        final Runnable task = new Runnable() {
            @Override
            public void run() {

                try {
                    // Priority 10 is Android's background level, so preparation yields to the UI
                    // thread; a failure to set it is logged and work continues.
                    android.os.Process.setThreadPriority(10);
                } catch (final Exception e) {
                    Log.errorWithMessageAndThrowable("YCONFIG", "Exception!", e);
                }

                String bucketSelection = null;
                try {
                    // The mapping's "latest" entry is used as the etag of the cached experiments
                    // to read. A blank etag gives an empty selection, any exception gives null,
                    // and the parse below receives whichever resulted.
                    JSONObject yuidMapping = IOUtils.readYUIDMapping();

                    if (yuidMapping == null) {
                        yuidMapping = new JSONObject();
                    }

                    final String etag = yuidMapping.optString("latest");
                    if (Utils.isNullOrBlankText(etag)) {
                        bucketSelection = "";
                    } else {
                        bucketSelection = IOUtils.readCachedExpByEtag(etag);
                    }
                } catch (final Exception e) {
                    incrementErrorCount();

                    Log.errorWithMessageAndThrowable("YCONFIG", "Exception!", e);

                    bucketSelection = null;
                }

                DefaultConfigLoader experimentDefaultConfig = null;
                try {
                    // A failure here only counts an error; the merge below then treats the default
                    // config as absent.
                    experimentDefaultConfig = new DefaultConfigLoader(YConfigCore.this.context);
                } catch (Exception ex) {
                    incrementErrorCount();

                    Log.errorWithMessageAndThrowable("YCONFIG", "Exception!", ex);
                    experimentDefaultConfig = null;
                }

                // The manager is always built, but bucket loading, the all-experiments fetch and
                // setting initialized happen only when a bucket selection file exists.
                experimentManager = new ExperimentManager(YConfigCore.this.context, settings, environment, sdkInfos, experimentCache, configLoader);
                if (IOUtils.doesBucketSlectionFileExist()) {
                    experimentManager.defaultBucket = bucketSelection;
                    if (experimentManager != null) {
                        final ExperimentManager manager = experimentManager;
                        // Fetch all experiments and store them in the cache
                        final com.yahoo.android.yconfig.internal.fetcher.ConfigFetcher allFetcher = requestBuilder.createFetcher(
                                manager.yConfig.getUrl(manager.context),
                                new com.yahoo.android.yconfig.internal.fetcher.RequestPayload(manager.context, manager.observers,
                                        com.yahoo.android.yconfig.internal.fetcher.RequestPayload.ResponseType.ALL,
                                        getAnalytics().getAppId(), manager.cache.getVersion(), null));
                        try {
                            // run is called directly, so this background thread blocks until the
                            // fetcher finishes.
                            allFetcher.run();
                            final YConfigError transportError = allFetcher.error;
                            if (transportError == null) {
                                final JSONObject allExperiments = allFetcher.getBodyAsJson();
                                if (manager.experimentConfig.debugLogging) {
                                    Log.debug("YCONFIG", "allexperiment:" + allExperiments.toString());
                                }
                                // Features and parsed experiments are written together while
                                // holding the cache's monitor; a null parse result leaves the
                                // cache unchanged.
                                final JSONObject features = allExperiments.optJSONObject("feature");
                                final List<Experiment> experiments = new ExperimentParser().parseExperiments(manager.selectionSource, allFetcher.responseBody);
                                if (experiments != null) {
                                    synchronized (manager.cache) {
                                        manager.cache.replaceExperiments(experiments);
                                        manager.cache.feature = features;
                                    }
                                }
                            } else {
                                Log.warn("YCONFIG", "Transport error: " + transportError);
                            }
                        } catch (final Exception ex) {
                            Log.warnWithThrowable("YCONFIG", "Invalid json format from server.", ex);
                        }
                        // Runs even after a transport error or bad JSON, merging the manager's
                        // default selection with the one on disk and choosing variants from
                        // whatever the cache holds.
                        final JSONObject selection = ExperimentManager.mergeBucketSelections(manager.getDefaultBucketSelection(manager.defaultBucket),
                                IOUtils.readBucketSelection());
                        Log.debug("YCONFIG", "Current bucket selection is " + selection.toString());
                        manager.selectVariants(selection);
                    }
                    try {
                        // Replaces the etag-based selection read earlier with the cached "optin"
                        // experiments; if the read throws, the earlier value is kept.
                        bucketSelection = IOUtils.readCachedExpByEtag("optin");
                    } catch (Exception ex) {
                        // keep the previous selection
                    }
                    // Once true, refresh no longer starts fetches.
                    initialized = true;
                }

                try {
                    // Null when the default config could not be built, so only experiment values
                    // are kept then.
                    final String defaultConfigData = experimentDefaultConfig == null ? null : experimentDefaultConfig.defaultConfigJson;

                    final HashMap<String, String> expInfo = new HashMap<String, String>();
                    final ExperimentParser eventBuilder = new ExperimentParser();
                    final StringBuilder testIds = new StringBuilder();
                    HashMap<PropertyKey, Object> experimentConfigValues = null;
                    HashMap<PropertyKey, Object> defaultConfigValues = null;
                    ConfigValues configValues = null;


                    try {
                        // testIds and expInfo are handed to the parser and read afterwards:
                        // testIds is logged as _ycidx when non-empty and expInfo goes into
                        // ConfigValues.
                        experimentConfigValues = eventBuilder.parseExperimentsAndFeatures(configLoader, bucketSelection, testIds, expInfo);
                    } catch (final Exception e) {
                        incrementErrorCount();

                        // Something unrecoverable happened. Just log it for now
                        try {
                            new JSONObject("{ \"experiments\" : {} }");
                            if (analytics != null) {
                                // On a parse failure both index keys are reported as 0 and a
                                // NOT_VALID_JSON event is logged; experimentConfigValues becomes
                                // null so the merge uses only defaults.
                                analytics.logKeyValue("_ycupdidx", "0");
                                analytics.logKeyValue("_ycidx", "0");
                            }
                        } catch (final Exception ex) {
                            incrementErrorCount();

                            Log.warnWithThrowable("YCONFIG", "Exception ", ex);

                        }

                        if (analytics != null) {
                            // Log the event
                            final YConfigError error = new YConfigError(YConfigError.ErrorCode.NOT_VALID_JSON,
                                    e.toString());
                            final HashMap<String, Object> details = new HashMap<String, Object>();
                            details.put(AnalyticsLogger.expDetName, "Cache file will be replaced with empty file");
                            analytics.logEvent(error.code.value, details);
                        }
                        experimentConfigValues = null;
                    }

                    try {

                        // Parsed with no test-id builder and a throwaway info map, so defaults add
                        // nothing to expInfo or the logged test ids.
                        defaultConfigValues = eventBuilder.parseExperimentsAndFeatures(configLoader, defaultConfigData,null, new HashMap<String, String>());
                        // Default variants of the experiments listed in the default config
                        final HashMap defaults = new HashMap();
                        // Default variants of the experiments under the "experiments" field are
                        // layered over the parsed defaults; null or empty config data skips this
                        // step.
                        if (defaultConfigData != null && defaultConfigData.length() != 0) {
                            final Map<String, Object> defaultExperiments = eventBuilder.extractField(defaultConfigData, "experiments", null);
                            if (defaultExperiments != null && defaultExperiments.size() != 0) {
                                defaults.putAll(ExperimentParser.parseVariants(configLoader, "default", defaultExperiments).properties);
                            }
                        }
                        // If the parse above returned null, this throws and defaultConfigValues
                        // stays null; a throw after the parse leaves the parsed map in place.
                        defaultConfigValues.putAll(defaults);
                    } catch (final Exception ex) {
                        incrementErrorCount();

                    }


                    // Experiment values take priority over default config values
                    if (experimentConfigValues == null && defaultConfigValues == null) {

                        // Every branch gives primary a non-null ConfigValues, here an empty map
                        // with whatever expInfo collected.
                        configValues = new ConfigValues(new HashMap<PropertyKey, Object>(), expInfo);
                    } else if (experimentConfigValues == null) {
                        configValues = new ConfigValues(defaultConfigValues, expInfo);
                    } else if (defaultConfigValues == null) {
                        configValues = new ConfigValues(experimentConfigValues, expInfo);
                    } else {
                        // Merge two maps
                        defaultConfigValues.putAll(experimentConfigValues);
                        // putAll lets experiment values overwrite defaults for the same
                        // PropertyKey: a key that is "blue" by default and "red" from an
                        // experiment ends as "red". The default map is changed in place.
                        configValues = new ConfigValues(defaultConfigValues, expInfo);
                    }

                    experimentSnapshot.primary = configValues;

                    final Set<String> testsLogged = new HashSet<String>();
                    // The string values are de-duplicated into a set and logged as one
                    // comma-joined _t value.
                    if (configValues.stringValues != null) {
                        testsLogged.addAll(configValues.stringValues.values());
                    }

                    analytics.logKeyValue("_t", TextUtils.join(",", testsLogged));
                    analytics.logTestIds(experimentSnapshot.getAllValues());

                    if (testIds.length() > 0) {
                        analytics.logKeyValue("_ycidx", testIds.toString());
                    }
                } catch (final Exception ex) {
                    incrementErrorCount();

                    Log.errorWithMessageAndThrowable("YCONFIG", "Exception in preparing for original snapShot", ex);

                } finally {
                    // Being in finally, ready is raised even when preparation throws, and
                    // notifyAll wakes every thread blocked in buildExperiments.
                    synchronized (readyLock) {
                        ready = true;
                        readyLock.notifyAll();
                    }
                }
            }
        };

        // Spawn the preparing thread
        new Thread(task, "YInitYConfigSDK").start();
        // Logged on the constructing thread right after the init thread starts, without waiting
        // for preparation.
        analytics.logKeyValue("_ycinit", String.valueOf(System.currentTimeMillis()));
    }


    /**
     * The first call builds the instance from its context; later calls return that instance and
     * ignore their argument.
     */
    public static YConfig getInstance(final Context context) {

        // Lazy initialization with double locking.
        // Although this is protected by one lock, instance will be set
        // only once, so, race condition won't happen.
        if (instance == null) {
            synchronized (YConfig.class) {

                if (instance == null) {
                    instance = new YConfigCore(context);
                }

            }
        }

        return instance;
    }

    public static int getSessionCount() {
        return sessionCount;
    }

    public static int getErrorCount() {
        return errorCount;
    }

    public static void incrementSessionCount() {

        synchronized (sessionLock) {
            sessionCount++;
        }
    }

    /**
     * Called from the init thread and DefaultConfigLoader when a step fails; the count only grows.
     */
    public static void incrementErrorCount() {

        synchronized (errorLock) {
            errorCount++;
        }
    }

    public static AnalyticsLogger getAnalytics() {
        return analytics;
    }

    @Override
    public void refresh() {

        // Start a fetch
        if (!settings.enabled) {
            if (settings.debugLogging) {
                Log.debug("YCONFIG", "Experimentation is disabled. Does not to fetch.");
            }

            return;
        }

        if (fetchInProgress) {

            if (settings.debugLogging) {
                Log.debug("YCONFIG", "Preventing re-entry...");
            }

            // User already requested a state change. Wait for the result.
            return;
        }


        // Set before the initialized check; the else branch below resets it, so only a started
        // fetch leaves it true until FetchCallback.onFetchFinished.
        fetchInProgress = true;

        if (settings.debugLogging) {
            Log.debug("YCONFIG", "Setup started");
        }
        // After the init thread has loaded a bucket selection, refresh starts no fetch and clears
        // fetchInProgress again.
        if(!initialized) {
            fetcher = new FetchState();
            // The request carries sdkInfos, the analytics app id, the cache version ("0" without a
            // cache) and the stored filters.
            fetcher.experiment = requestBuilder.createFetcher(environment.getUrl(context),
                    new com.yahoo.android.yconfig.internal.fetcher.RequestPayload(context, this.sdkInfos, analytics.getAppId(),
                            experimentCache == null ? "0" : experimentCache.getVersion(), filters));
            fetcher.needsRefresh = false;
            // FetchCallback receives the outcome; the StartingState transition takes this
            // FetchState as its payload.
            fetcher.listener = new FetchCallback(this);

            eventBus.transition(StartingState.class, fetcher);
        } else {
            fetchInProgress = false;
        }
    }

    @Override
    public ConfigReader getDefaultConfig() {
        // The default and legacy readers are both keyed by the package name, so they address the
        // same config.
        return buildExperiments(this.context.getPackageName());
    }

    /**
     * Return legacy config reader.
     *
     * @return config reader with backward compatibility
     */
    @Override
    public ConfigReader getLegacyConfig() {
        return buildExperiments(this.context.getPackageName());
    }

    @Override
    public ConfigReader getConfig(final String key) {
        return buildExperiments(key);
    }

    private ConfigReader buildExperiments(final String name) {

        synchronized (readyLock) {
            // The loop rechecks ready after every wakeup; an interrupt is only logged and waiting
            // continues until the init thread sets ready.
            while (!ready) {

                try {
                    readyLock.wait();
                } catch (final InterruptedException e) {
                    Log.errorWithMessageAndThrowable("YCONFIG", "Interrupted Exception!", e);
                }
            }
        }

        // Each call returns a new ConfigReader, but all of them share experimentSnapshot and
        // configLock.
        return new ConfigReader(context, name, configLock, experimentSnapshot);
    }

    @Override
    public void setListener(final com.yahoo.android.yconfig.YConfigCallback listener) {

        // Null is ignored, and duplicates are found by identity rather than equals, so the same
        // object is registered only once.
        if (listener == null) {
            return;
        }

        synchronized (listeners) {

            for (int i = 0, size = listeners.size(); i < size; i++) {

                if (listeners.get(i) == listener) {
                    Log.warn("YCONFIG", "The listener is already registered");
                    return;
                }
            }

            listeners.add(listener);
        }
    }


    @Override
    public void setEnvironment(com.yahoo.android.yconfig.Environment environment) {
        // Changes only the environment used by later refresh calls; applyEnvironment instead
        // writes into the ParamsResolver info.
        this.environment = environment;
    }

    @Override
    public  void applyEnvironment(com.yahoo.android.yconfig.Environment environment) {

        this.configLoader.info.environment = environment;
    }
    /**
     * Set polling interval for SDK to fetch configuration from server.
     * If the value is higher than 1 hour, YConfig SDK takes 1 hour as
     * its interval. If value is lower than 5 minutes, then it takes 5 minutes
     * as its interval.
     *
     * @param ms milliseconds
     */
    @Override
    public void setRefreshInterval(final long ms) {
        ConfigMeta conf = settings;

        // Clamped to 300,000 to 3,600,000 ms: 7,200,000 becomes 3,600,000, 60,000 becomes 300,000
        // and 900,000 is kept.
        if (ms > 3600000L) {
            // Set maximum
            conf.fetchIntervalMs = 3600000L;
        } else if (ms < 300000L) {
            // Set 5 mins
            conf.fetchIntervalMs = 300000L;
        } else {
            // Set it
            conf.fetchIntervalMs = ms;
        }
    }

    private Hashtable<String, String> loadFilters() {

        final Hashtable tempMap = new Hashtable();
        final SharedPreferences prefs = context.getSharedPreferences("YCONFIG_FILTER", Context.MODE_PRIVATE);
        final Map<String, ?> entries = prefs.getAll();
        if (entries != null) {

            for (final Map.Entry<String, ?> entry : entries.entrySet()) {
                // Every stored entry is copied with its value as stored, whatever its type.
                tempMap.put(entry.getKey(), entry.getValue());
            }
        }

        return tempMap;
    }

    /**
     * Wakes threads waiting on the config lock.
     */
    static void wakeConfigWaiters() {
        // notifyAll requires holding configLock's monitor; it wakes every thread waiting on that
        // lock.
        synchronized (configLock) {
            configLock.notifyAll();
        }
    }
}
