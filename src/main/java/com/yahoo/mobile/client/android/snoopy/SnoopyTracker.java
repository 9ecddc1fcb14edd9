/*
 * Singleton analytics front end. start reads a NonNullConfig, starts the cookie provider, and
 * builds a ForwardingStore and a FlurryEventForwarder. Later calls fan out to these forwarders,
 * and each forwarder receives an event only if its getVersion bits overlap the caller's
 * eventTargets mask. Global params set before start are buffered in intParams and stringParams,
 * then pushed by flushGlobalParams once started; after start they go straight to the forwarders.
 * Screen views delivered to the ForwardingStore also notify observers, EventTracker among them.
 * Most public methods first pass through isInitialized.
 */
package com.yahoo.mobile.client.android.snoopy;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import com.flurry.android.Consent;
import com.flurry.android.FlurryModule;
import com.yahoo.mobile.client.android.snoopy.logging.EventLogger;
import com.yahoo.mobile.client.android.snoopy.util.Attributes;
import com.yahoo.mobile.client.android.snoopy.util.Attributes.Key;
import com.yahoo.mobile.client.android.snoopy.util.SnoopyUtils;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Observable;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Entry point through which the client submits analytics requests.
 */
@Deprecated
public final class SnoopyTracker extends Observable {

    public enum Environment {
        DEVELOPMENT ("dev"),
        DOGFOOD ("dogfood"),
        PRODUCTION ("prod");
        private String label;
        private Environment(String name){
            label = name;
        }
        @Override
        public String toString() {
            return label;
        }
    }

    public enum Flavor {
        DEVELOPMENT ("dev"),
        DOGFOOD ("dogfood"),
        PRODUCTION ("prod");
        private String label;
        private Flavor(String name){
            label = name;
        }
        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * levelValue is compared with >=, so Basic (1) and Verbose (2) both turn on the debug and
     * EventLogger output guarded below.
     */
    public enum LogLevel {
        YSNLogLevelNone(0), YSNLogLevelBasic(1), YSNLogLevelVerbose(2);
        public Integer levelValue;
        private LogLevel(int val){
            levelValue = val;
        }
    }

    public static enum EventType {
        STANDARD, SCREENVIEW, LIFECYCLE, TIMED_START, TIMED_END, NOTIFICATION
    }

    public static enum EventCategory {
        LIFECYCLE("lifecycle"),
        SCROLL("scroll"),
        SWIPE("swipe"),
        ZOOM("zoom"),
        ROTATE_SCREEN("rotate_screen"),
        TAP("tap"),
        SCREEN_VIEW("screenview"),
        NOTIFICATION("notification"),
        UNCATEGORIZED("uncategorized");

        public final String label;
        private EventCategory(String label){
            this.label = label;
        }
        public String toString() {
            return label;
        }
    }

    public enum TelemetryEventType {
        YSNTelemetryEventTypeTimeable(1),
        YSNTelemetryEventTypeNetworkComm(2),
        YSNTelemetryEventTypeParse(3),
        YSNTelemetryEventTypeViewRender(4),
        YSNTelemetryEventTypeImageDownload(5);

        protected final int value;

        private TelemetryEventType(int value) {
            this.value = value;
        }
    }

    /**
     * Monitor for the double-checked creation in getInstance; instance is volatile so other
     * threads never see a half-built tracker.
     */
    private static final Object lock = new Object();
    private static volatile SnoopyTracker instance = null;

    /**
     * Set only after the forwarders exist and before buffered params are flushed; start returns
     * early without it when called off the main thread.
     */
    private volatile boolean started = false;

    public LifecycleTracker lifecycleTracker;

    public List<EventForwarder> modules;

    protected Environment environment;
    protected Flavor flavor;

    private List<FlurryModule> flurryModules;
    private Consent consent;

    private boolean locationEnabled = false;
    private boolean optOutTargeting = false;
    private LogLevel logLevel = LogLevel.YSNLogLevelNone;
    private boolean delayFlush = false;
    private boolean flurryPulse = false;
    private boolean includeBgSessions = false;
    private long spaceId = 0;
    /**
     * Gives each event from logEvent and endTimedEvent a sequence id via getAndIncrement, so the
     * first event gets 0.
     */
    public AtomicLong eventCounter = new AtomicLong(0);

    /**
     * Buffers of params set before start, replayed by flushGlobalParams. ConcurrentHashMap rejects
     * null keys and values, so a buffered null throws NullPointerException.
     */
    private Map<String, Integer> intParams = new ConcurrentHashMap<String, Integer>();
    private Map<String, String> stringParams = new ConcurrentHashMap<String, String>();

    /**
     * The Snoopy configuration.
     *
     * {@link SnoopyTracker#start(NonNullConfig)} requires this configuration to be present.
     */
    public static final class NonNullConfig extends Attributes {
        /**
         * Rejects null values at put time with a message naming the key; start reads every key and
         * unboxes the spaceid and Boolean values.
         */
        @Override
        public <T> T put(Key<T> key, T value) {
            if (value == null) {
                throw new NullPointerException(String.format("%s cannot be null", key.name));
            }
            return super.put(key, value);
        }
    }

    private SnoopyTracker() {}

    /**
     * Lazily creates the single tracker; the second null check inside the lock stops two racing
     * threads from building two instances.
     */
    public static SnoopyTracker getInstance() {
      if(instance == null) {
         synchronized(lock) {
           if(instance == null) {
             instance = new SnoopyTracker();
         }
        }
      }
      return instance;
    }

    /**
     * Minimum required configuration.
     */
    public interface ConfigKeys {
        /**
         * Application object of client activity.
         */
        Key<Application> keyApplication = Key.of("application");
        /**
         * SpaceId value.
         */
        Key<Long> keySpaceId = Key.of("spaceid");
        /**
         * Analytics API key.
         */
        Key<String> keyFlurryKey = Key.of("flurrykey");
        /**
         * Application current version.
         */
        Key<String> keyAppVersion = Key.of("appversion");
        /**
         * Environment to be used for sending analytics.
         */
        Key<Environment> keyEnvironment = Key.of("environment");
        /**
         * Flavor used to send YI13N events.
         */
        Key<Flavor> keyFlavor = Key.of("flavor");
        /**
         * Specify if location data should be used.
         */
        Key<Boolean> keyLocation = Key.of("location");
        /**
         * Opt out of cookie sharing for targeting.
         */
        Key<Boolean> keyOptOutTargeting = Key.of("optOutTargeting");
        /**
         * Level used to log the YI13N & Snoopy events.
         */
        Key<LogLevel> keyLogLevel = Key.of("loglevel");
        /**
         * Enable Flurry Pulse.
         */
        Key<Boolean> keyFlurryPulse = Key.of("flurryPulse");
        /**
         * Delay flush the events.
         */
        Key<Boolean> keyDelayFlush = Key.of("delayFlush");

        /**
         * Initialize the Flurry SDK modules that are used in the application.
         */
        Key<List<FlurryModule>> keyFlurryModules = Key.of("flurryModules");
        /**
         * Include Flurry Background Sessions in DAU count.
         */
        Key<Boolean> keyIncludeBgSessions = Key.of("includeBgSessionsAsDAUs");

        /**
         * Consent config for Flurry SDK.
         */
        Key<Consent> keyConsent = Key.of("consent");

        /**
         * Log SnoopyTracker Lifecycle methods
         */
        Key<Boolean> keyLogLifeCycleEvents = Key.of("logLifeCycleEvents");
    }

    public final synchronized void start(NonNullConfig config) {

        // Calls after a successful start do nothing; the method is synchronized, so two concurrent
        // starts cannot both pass this check.
        if (started) {
            return;
        }

        if (config == null) {
            throw new IllegalArgumentException(
                    "$NPY started with invalid parameters");
        }

        Application application = config.get(ConfigKeys.keyApplication);

        spaceId = config.get(ConfigKeys.keySpaceId);
        String key = config.get(ConfigKeys.keyFlurryKey);
        String version = config.get(ConfigKeys.keyAppVersion);

        environment = config.get(ConfigKeys.keyEnvironment);
        flavor = config.get(ConfigKeys.keyFlavor);

        locationEnabled = config.get(ConfigKeys.keyLocation);
        optOutTargeting = config.get(ConfigKeys.keyOptOutTargeting);
        logLevel = config.get(ConfigKeys.keyLogLevel);
        delayFlush = config.get(ConfigKeys.keyDelayFlush);
        flurryPulse = config.get(ConfigKeys.keyFlurryPulse);
        flurryModules = config.get(ConfigKeys.keyFlurryModules);
        includeBgSessions = config.get(ConfigKeys.keyIncludeBgSessions);
        consent = config.get(ConfigKeys.keyConsent);

        modules = new ArrayList<EventForwarder>();

        Context applicationContext = application.getApplicationContext();
        Properties props = new Properties();
        props.put("ConfigOptionTargetingOptOut", optOutTargeting);

        // The cookie provider is started before the main-thread check, so it runs even when start
        // gives up below.
        YIDCookie.startProvider(com.yahoo.cookie.CookieProviderFactory.getInstance(applicationContext, props), null);

        boolean looperOnMain = Looper.myLooper() == Looper.getMainLooper();

        // Off the main thread, start returns with started still false but with environment and the
        // other fields already set. After that, isInitialized throws when the environment is
        // DEVELOPMENT.
        if (!looperOnMain) {
            SnoopyUtils.logException(new IllegalStateException("Start method not called on Main thread!"), environment);
            return;
        }

        // EventTracker receives the SCREENVIEW events that logEvent passes to notifyObservers.
        addObserver(EventTracker.getInstance());

        ForwardingStore forwardingStore = new ForwardingStore(application, applicationContext, spaceId,
                environment, locationEnabled, logLevel, delayFlush);
        // Flavor becomes a global param on the ForwardingStore only; the Flurry forwarder never
        // gets it.
        forwardingStore.setGlobalParam("flavor", flavor.toString());
        // List order sets the fan-out order: the ForwardingStore always receives each event before
        // the Flurry forwarder.
        modules.add(forwardingStore);

        FlurryEventForwarder flurryEventForwarder = new FlurryEventForwarder(applicationContext, key, logLevel, environment, flurryPulse, version,
                flurryModules, locationEnabled, includeBgSessions, consent);

        modules.add(flurryEventForwarder);

        // The Flurry key goes into the referrer argument, so PartnerInitializer publishes it under
        // "flurry".
        new PartnerInitializer(applicationContext, modules, environment, logLevel, key);

        // From here isInitialized passes, so the stored referrer below is pushed straight to the
        // forwarders instead of being buffered.
        started = true;

        flushGlobalParams();
        // Built after the flush so lifecycle events see the replayed params; trackStart records
        // the start right after the activity callbacks are registered.
        lifecycleTracker = new LifecycleTracker(modules, applicationContext, logLevel);
        application.registerActivityLifecycleCallbacks(lifecycleTracker.new LifecycleCallbacks());
        lifecycleTracker.trackStart();

        Log.debug("$NPY", "Start method of $NPY called");

        SharedPreferences vgmSettings =
                applicationContext.getSharedPreferences("com.yahoo.mobile.client.android.snoopy.partner", Context.MODE_PRIVATE);
        if (vgmSettings == null) {
            return;
        }
        String referrer = vgmSettings.getString("INSTALL_REFERRER", null);
        if (referrer != null) {
            SnoopyTracker.getInstance().setStringParam("referrer", referrer);
        }

        // Only in DEVELOPMENT with Basic or Verbose logging. The bcookie is logged as an event
        // with target mask 3, which reaches forwarders whose getVersion has bit 1 or bit 2 set.
        if (logLevel.levelValue >= LogLevel.YSNLogLevelBasic.levelValue && environment == Environment.DEVELOPMENT) {
            YIDCookie.fetchCookie(new YIDCookie.CookieCallback() {
                @Override
                public void onCookie(String cookie) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    // Both branches store the cookie, null included; HashMap accepts a null value.
                    if (cookie != null) {
                        map.put("bcookie", cookie);
                    } else {
                        map.put("bcookie", null);
                    }

                    logSimpleEvent("bcookie", false, map, 3);
                }
            });
        }
    }

    public final void logEvent(String eventName, long duration, EventType type, boolean populateYI13NVertical,
            Map<String, Object> params, List<Map<String, String>> moduleParams, int eventTargets, String appId,
            EventCategory category, List<String> prodIds) {

        // A null name is dropped before isInitialized runs, so it never throws even in
        // DEVELOPMENT.
        if (eventName == null) {
            return;
        }

        if (!isInitialized()) {
            return;
        }

        // Names starting with "app_" are kept for system and lifecycle events and only produce a
        // warning.
        if(eventName.startsWith("app_")) {
            Log.warn("$NPY", "The event "+ eventName +" cannot be logged. Please remove the prefix \'app_\' from your event name. All event names starting with \'app_\' are reserved for system and lifecycle events.");
           return;
        }

        // Events get a shallow copy, so forwarders that change it leave the caller's map
        // untouched.
        if (params == null) {
            params = new HashMap<String, Object>();
        } else {
            params = copyMap(params);
        }

        // Used when no lifecycle tracker exists yet, for example when start returned early.
        String applicationType = DeviceInfo.FormFactor.APP.toString();
        String appState = LifecycleTracker.AppState.LAUNCHING.toString();

        if (lifecycleTracker != null) {
            applicationType = lifecycleTracker.getFormFactor();
            appState = lifecycleTracker.getAppState();
        }

        // NOTIFICATION events always report the notification form factor, whatever the lifecycle
        // tracker says.
        if (type == EventType.NOTIFICATION) {
            applicationType = DeviceInfo.FormFactor.NOTIFICATION.toString();
        }

        // A mask of 0 falls back to 2. A forwarder with version 2 then receives the event (2 & 2 =
        // 2), while one with version 1 does not (1 & 2 = 0).
        if(eventTargets == 0){
            eventTargets = 2;
        }

        SnoopyEvent event = EventTracker.getInstance().createEvent(type, eventName, duration, params, moduleParams,
                populateYI13NVertical, applicationType, appState, appId,
                eventCounter.getAndIncrement(), category, prodIds);

        // Bitwise fan-out: mask 3 reaches forwarders with version 1 and with version 2.
        for (EventForwarder module : modules) {
            if ((module.getVersion() & eventTargets) != 0) {
                module.logEvent(event);
                if (module instanceof ForwardingStore) {
                    if (event.type == SnoopyTracker.EventType.SCREENVIEW) {
                        // Observable ignores notifyObservers unless setChanged came first;
                        // observers hear only of SCREENVIEW events that passed the mask filter for
                        // the ForwardingStore.
                        this.setChanged();
                        this.notifyObservers(event);
                    }
                }
            }
        }
    }

    /**
     * Unlike logEvent, a mask of 0 is not changed to 2 here, so the event reaches no forwarder.
     * The type is fixed to TIMED_END with duration 0, and observers are never notified.
     */
    public final void endTimedEvent(String eventName, Map<String, Object> params, int eventTargets, String appId,
            EventCategory category, List<String> prodIds) {

        if (eventName == null) {
            return;
        }

        if (!isInitialized()) {
            return;
        }

        if(eventName.startsWith("app_")) {
            // Don't log event if event name starts with app_
            Log.warn("$NPY", "Not log event name which starts with app_");
            return;
        }

        if (params == null) {
            params = new HashMap<String, Object>();
        } else {
            params = copyMap(params);
        }

        String applicationType =  DeviceInfo.FormFactor.APP.toString();
        String appState = LifecycleTracker.AppState.LAUNCHING.toString();

        if (lifecycleTracker != null) {
            applicationType = lifecycleTracker.getFormFactor();
            appState = lifecycleTracker.getAppState();
        }

        TimedEndEvent event = new TimedEndEvent(SnoopyTracker.EventType.TIMED_END, eventName, 0, params,
                applicationType, appState, appId, eventCounter.getAndIncrement(), category, prodIds);

        for (EventForwarder module : modules) {
            if ((module.getVersion() & eventTargets) != 0) {
                module.logEvent(event);
            }
        }
    }

    /**
     * "tsrc" and "_pnr" go only to YI13nHolder. "_dtr" goes both to YI13nHolder and to the
     * forwarders or the buffer. "prop" is refused because it takes an Integer. Before start, empty
     * or null keys and values are dropped instead of buffered.
     */
    public final synchronized void setStringParam(String key, String value) {
        if (key != null && key.equals("tsrc")){
            YI13nHolder.getInstance().setLocation(value);
            return;
        } else if (key != null && key.equals("_pnr")){
            YI13nHolder.getInstance().setOrigin(value);
            return;
        } else if (key != null && key.equals("_dtr")) {
            YI13nHolder.getInstance().setSite(value);
            if (isInitialized()) {
                pushStringParam(key, value);
            } else if (!TextUtils.isEmpty(value)) {
                stringParams.put(key, value);
            }
        } else if (key != null && key.equals("prop")) {
             if (logLevel.levelValue >= LogLevel.YSNLogLevelBasic.levelValue) {
                 Log.debug("$NPY",
                         "Global param " + key + " not set! The value should be an Integer");
             }
            return;
        } else if (isInitialized()) {
            pushStringParam(key, value);
        } else if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            stringParams.put(key, value);
        }
    }

    /**
     * A null key throws at key.equals. The three string-only keys are refused here, and "prop"
     * sets the YI13nHolder log level instead of becoming a global param.
     */
    public final synchronized void setIntParam(String key, Integer value) {

        if (key.equals("tsrc") || key.equals("_pnr")
                || key.equals("_dtr")) {

            if (logLevel.levelValue >= LogLevel.YSNLogLevelBasic.levelValue) {

                Log.debug("$NPY",
                        "Global param " + key + " not set! The value should be an String");
            }
            return;
        } else if (key.equals("prop")) {
            YI13nHolder.getInstance().setLogLevel(value);
            return;
        } else if (isInitialized()) {
            pushIntParam(key, value);
            return;
        }

        intParams.put(key, value);
    }

    /**
     * Before any start, environment is null, so this only logs and returns false. It throws only
     * after a start that set a DEVELOPMENT environment but returned off the main thread.
     */
    public final boolean isInitialized() {
        if (!started) {
            if (environment == Environment.DEVELOPMENT) {
                throw new IllegalStateException("$NPY has not been initialized!");
            } else {
                Log.debug("$NPY", "$NPY has not been initialized!");
                return false;
            }
        }
        return true;
    }

    public final void logTelemetry(TelemetryEventType eventType, String json) {

        if (!isInitialized()) {
            return;
        }

        // A null type is reported as image download.
        if (eventType == null) {
            // default event type
            eventType = TelemetryEventType.YSNTelemetryEventTypeImageDownload;
        }

        com.yahoo.telemetry.Yi13nService.TelemetryEventType convertedType;

        // Maps each of the five tracker types to the telemetry type of the same name; the default
        // branch is reached by none of them.
        switch (eventType) {
            case YSNTelemetryEventTypeImageDownload:
                convertedType = com.yahoo.telemetry.Yi13nService.TelemetryEventType.TelemetryEventTypeImageDownload;
                break;
            case YSNTelemetryEventTypeNetworkComm:
                convertedType = com.yahoo.telemetry.Yi13nService.TelemetryEventType.TelemetryEventTypeNetworkComm;
                break;
            case YSNTelemetryEventTypeParse:
                convertedType = com.yahoo.telemetry.Yi13nService.TelemetryEventType.TelemetryEventTypeParse;
                break;
            case YSNTelemetryEventTypeTimeable:
                convertedType = com.yahoo.telemetry.Yi13nService.TelemetryEventType.TelemetryEventTypeTimeable;
                break;
            case YSNTelemetryEventTypeViewRender:
                convertedType = com.yahoo.telemetry.Yi13nService.TelemetryEventType.TelemetryEventTypeViewRender;
                break;
            default:
                convertedType = com.yahoo.telemetry.Yi13nService.TelemetryEventType.TelemetryEventTypeImageDownload;
        }

        YI13nHolder.getInstance().logTelemetryEvent(convertedType, json);

        if (logLevel.levelValue >= LogLevel.YSNLogLevelBasic.levelValue) {
            EventLogger.log("Telemetry - TelemetryType: " + convertedType + ", TelemetryJSON: " + json);
        }
    }

    public final void logDirect(String pageName, Map<String, Object> pageParams, String params){
        if (!isInitialized()) {
            return;
        }

        com.yahoo.telemetry.EventParams attributes = SnoopyUtils.toEventAttributes(pageParams);

        YI13nHolder.getInstance().logEventWithData(pageName, attributes, params);

        if (logLevel.levelValue >= SnoopyTracker.LogLevel.YSNLogLevelBasic.levelValue) {
            // PageParams are printed only when the conversion produced attributes; otherwise the
            // log shows null.
            EventLogger.log("LogDirect - EventName: " + pageName + ", PageParams: "
                    + (attributes == null ? null : pageParams.toString()) + ", SamplingPercentage: " + "100");
        }
    }

    protected final void syncCookies() {
        if (modules != null) {

            for (final EventForwarder forwarder : modules) {

                // Only forwarders whose getVersion has bit 1 get the cookie params.
                if ((forwarder.getVersion() & 1) != 0) {

                    // Without a cached cookie or targeting flag, adoptout is sent as "false".
                    boolean optedOut = false;
                    if (YIDCookie.cookie != null && YIDCookie.cookie
                            .targeting != null) {
                        optedOut = YIDCookie.cookie.targeting;
                    }
                    forwarder.setGlobalParam("adoptout", String.valueOf(optedOut));

                    // The bcookie arrives through a callback, so it may be set after this method
                    // returns.
                    YIDCookie.fetchCookie(new YIDCookie.CookieCallback() {
                        @Override
                        public void onCookie(String cookie) {
                            forwarder.setGlobalParam("bcookie", cookie);
                        }
                    });

                    YIDCookie.CookieCallback aoCookieCallback = new YIDCookie.CookieCallback() {
                        @Override
                        public void onCookie(String cookie) {
                            forwarder.setGlobalParam("aocookie", cookie);
                        }
                    };

                    String aoCookie = YIDCookie.cookie == null || YIDCookie.cookie
                            .aoCookie == null ? null : YIDCookie.cookie.aoCookie.getValue();

                    // The cached cookie is set again from the current one before aocookie is read
                    // back.
                    YIDCookie.setCookie(YIDCookie.getCookie());

                    // Invoked directly, so aocookie is set at once from the cached value, which
                    // may be null.
                    aoCookieCallback.onCookie(aoCookie);
                }
            }
        }
    }

    /**
     * Shallow copy; a null map makes the HashMap constructor throw, so callers check for null
     * first.
     */
    public static Map<String, Object> copyMap(Map<String, Object> toCopy) {
        return new HashMap<String, Object>(toCopy);
    }

    /**
     * Int params are pushed before string params, so a key buffered in both maps reaches each
     * forwarder last as its string value.
     */
    private void flushGlobalParams() {
        Iterator entrySet = intParams.entrySet().iterator();

        while (entrySet.hasNext()) {
            Entry entry = (Entry) entrySet.next();
            pushIntParam((String) entry.getKey(), (Integer) entry.getValue());
        }

        entrySet = stringParams.entrySet().iterator();

        while (entrySet.hasNext()) {
            Entry entry = (Entry) entrySet.next();
            pushStringParam((String) entry.getKey(), (String) entry.getValue());
        }
    }

    private void pushIntParam(String key, Integer value) {
        for (EventForwarder forwarder : modules) {
            forwarder.setGlobalParam(key, value);
        }
    }

    private void pushStringParam(String key, String value) {
        for (EventForwarder forwarder : modules) {
            forwarder.setGlobalParam(key, value);
        }
    }

    /**
     * Always logs a STANDARD, UNCATEGORIZED event with zero duration and no module params, app id
     * or product ids. logEvent turns a mask of 0 into 2.
     */
    public final void logSimpleEvent(String eventName, boolean populateYI13NVertical,
            Map<String, Object> params, int eventTargets) {
        EventType eventType = EventType.STANDARD;
        EventCategory eventCategory = EventCategory.UNCATEGORIZED;
        if (eventType == EventType.NOTIFICATION) {
            eventCategory = EventCategory.NOTIFICATION;
        }
        logEvent(eventName, 0, eventType , populateYI13NVertical, params, null, eventTargets, null,
                eventCategory, null);
    }
}
