/*
 * Turns the app's logging calls into sequenced LogEvent records and hands them to an in-memory
 * event buffer, which is backed by a network serializer, a transfer manager and an uploader that
 * listen to each other. Every public logging call passes through enqueueEvent onto deferredQueue,
 * a child executor. That queue is released only after app, device, reachability and cookie data
 * have all reached onNotification or onState. State such as bizParams, the page cookies and the
 * provider data snapshots is changed inside runnables submitted to this actor. SharedPreferences
 * keep a launch counter, a set of init timestamps whose events were queued but not released, and
 * an event-audit list, and each init reports all three. A fixed-rate scheduler and several
 * lifecycle states ask the buffer to flush to disk.
 */
package com.yahoo.telemetry.delivery;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import com.yahoo.actor.BaseExecutor;
import com.yahoo.actor.ThreadBoundExecutor;
import com.yahoo.analytics.util.AppData;
import com.yahoo.analytics.util.AppSettings;
import com.yahoo.analytics.util.DataCallbacks;
import com.yahoo.analytics.util.DeviceData;
import com.yahoo.analytics.util.Event;
import com.yahoo.analytics.util.Listeners;
import com.yahoo.analytics.util.LocationData;
import com.yahoo.analytics.telemetry.util.LifecycleData;
import com.yahoo.analytics.util.LogEvent;
import com.yahoo.analytics.util.Utils;
import com.yahoo.cookie.AppInfo;
import com.yahoo.cookie.CookieProvider;
import com.yahoo.cookie.CookieProviderFactory;
import com.yahoo.telemetry.EventList;
import com.yahoo.telemetry.EventParams;
import com.yahoo.telemetry.TelemetryEvent;
import com.yahoo.telemetry.Yi13nProvider;
import com.yahoo.telemetry.Yi13nService;

/**
 * Plays three roles: cookie-state callback (onState), listener for the data providers
 * (onNotification) and the Yi13nService API. Work that touches shared fields is wrapped in
 * submit() so it runs on this actor's executor. Event creation and flushing run on deferredQueue
 * instead.
 */
@SuppressWarnings("unused")
public class Yi13nImpl extends ThreadBoundExecutor implements CookieProvider.StateCallback, Listeners.UploadListener, Yi13nService {

    /**
     * Stays true until the first time all four required data snapshots are present. It then guards
     * deferredQueue.release() and the "q_resumed" event so that both happen at most once.
     */
    private boolean deferredPending = true;

    /**
     * Sequence number given to each LogEvent. It is only incremented inside runnables on
     * deferredQueue, so numbers follow the order in which that queue runs the event tasks,
     * starting at 1.
     */
    long counter = 1;

    /**
     * Space id used by logEvent, logPageEvent and logTelemetryEvent. It is parsed from the
     * required "appspid" property.
     */
    private long appSpId;

    /**
     * Gates recordEvent and recordEventName. When it is false, both return without doing anything.
     */
    private boolean devMode = false;

    /**
     * Makes sure "I13NAPPRES" is recorded at most once per instance. It can be set from a resumed
     * lifecycle notification or from logLifecycle(APP_ACTIVE).
     */
    private boolean appResumedSent = false;

    private Date initDate = null;

    /**
     * Callbacks waiting on the refresh batch currently in progress in onStart. It is null when no
     * batch has been started since the last completion.
     */
    private ArrayList<Yi13nService.VoidCallback> refreshCallbacks;

    /**
     * Child executor that runs event construction, flush and direct-log work. It is released from
     * onNotification/onState once the required data is available.
     */
    protected ThreadBoundExecutor.SuspendableExecutor deferredQueue;

    Properties config;

    /**
     * Business parameters attached to every event. The setters never edit this object: they build
     * a copy and swap the reference, so a LogEvent already holding the old object keeps its
     * contents.
     */
    JSONObject bizParams;

    /**
     * Page cookies set through setPageParam. The live map is handed to every LogEvent built in
     * enqueueEvent.
     */
    public HashMap<String, String> cookies = new HashMap<String, String>();

    /**
     * Set after this instance has added its initTime to the persisted defer set, so each instance
     * writes that entry only once.
     */
    private boolean deferQueued = false;

    /**
     * Static, so every constructor call overwrites it with the package-based name of the init
     * preferences file.
     */
    private static String initPrefsName = "";

    private Context context;

    private static String storagePrefix;

    /**
     * Remains null if getSharedPreferences throws. Every later use is inside a try block, so the
     * resulting NullPointerException is swallowed.
     */
    private SharedPreferences.Editor prefsEditor; // will be created in the constructor

    /**
     * Wall-clock creation time in milliseconds. It is stored as a string in the persisted defer
     * set to identify this instance, and used as the start of the "dur" value in "q_resumed".
     */
    private final long initTime;

    private Uploader uploader;
    private TransferManager transferManager;

    MemoryEventBuffer eventManager;
    private NetworkSerializer sessionManager;

    /**
     * Static and only ever set to true here. Once a config enables it, it stays on for later
     * instances too.
     */
    public static boolean consoleLogging;

    private TransferConfigurator reachabilityDataProvider;
    private CookieProvider bcookieProvider;
    private StandardTelemetry deviceDataProvider;
    private SamplingProvider vNodeDataProvider;

    private AppTelemetryConfig appDataProvider;

    LocationDataProvider locationDataProvider;

    private ActivityTelemetry lifeCycleDataProvider;

    private ScheduledExecutorService flushScheduler;
    /**
     * Interval in seconds between scheduled flushes, limited to the range 20..45.
     */
    protected int flushFrequency;

    LogDirectClient logDirect;

    /**
     * Latest snapshots pushed by the providers, written in onNotification. All of them except
     * locationData (and lifecycleData, held below) are part of the release condition for
     * deferredQueue.
     */
    AppData appData;
    DeviceData deviceData;
    LocationData locationData;
    AppSettings reachabilityData;
    AppInfo cookieData;
    private LifecycleData lifecycleData;

    /**
     * Runs in two phases. The synchronous part updates the persisted init counter, creates
     * deferredQueue and reads appspid. The submitted runnable then builds or adopts every provider
     * and pipeline object, sends "init" and starts the flush timer. Null provider arguments are
     * replaced with default instances built from the same executor, props and context.
     */
    public Yi13nImpl(BaseExecutor executor, Properties props,
                     Application al, AppTelemetryConfig appProvider,
                     StandardTelemetry deviceProvider, LocationDataProvider locationProvider,
                     TransferConfigurator configProvider, SamplingProvider vNodeProvider,
                     ActivityTelemetry lifecycleDataProvider, CookieProvider cookieProvider) {

        super("YI13N", executor);

        Application app = al;
        context = app.getApplicationContext();

        // Static field shared by all instances, used to name both the init and the event-audit
        // preference files.
        storagePrefix = Utils.getAppPackageName(context);
        initPrefsName = storagePrefix + "I13NINIT";

        try {
            prefsEditor = context.getApplicationContext().getSharedPreferences(initPrefsName, Context.MODE_PRIVATE).edit();
        } catch (Exception e) {
            //defensive programming. Nothing we can do if we can't get the shared preferences
        }

        // Example: on the first launch nothing is stored, so initCount is 1, 2 is written back and
        // "init" reports _yinitcnt=1. On the next launch 2 is read, 3 is written and _yinitcnt=2.
        final long initCount = loadInitNum();
        final long initNum = initCount + 1;

        try {
            prefsEditor.putLong("I13NINITNUM", initNum);
            prefsEditor.apply();
        } catch (Exception e) {
            //defensive programming. Nothing we can do if we can't get the shared preferences
        }

        // Captured after the counter update and before "_yinit" is set, so the attribute and the
        // defer-set entry use the same value.
        initTime = System.currentTimeMillis();

        if (this.bizParams == null) {
            this.bizParams = new JSONObject();
        }

        // setStringAttribute only submits a task, so "_yinit" lands in bizParams when this actor
        // runs it, before the init runnable submitted below.
        setStringAttribute("_yinit", new Long(initTime).toString());

        this.config = props;

        if (this.deferredQueue == null) {
            // Created before the init runnable runs, so logging calls made right after
            // construction have somewhere to queue.
            this.deferredQueue = createChild("Deferred queue for YI13N actor created");
            this.deferredPending = true;
        }

        // Long.parseLong throws NumberFormatException when "appspid" is missing or not numeric,
        // which aborts construction.
        this.appSpId = Long.parseLong(config.getProperty("appspid"));

        final Yi13nImpl self = this;

        // Everything in this runnable runs later on the actor's executor. Until then uploader,
        // transferManager, eventManager, logDirect and the providers are still null.
        submit(
            new Runnable() {
                @Override
                public final void run() {

                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.YEAR, 2018);
                    cal.set(Calendar.MONTH, Calendar.APRIL);
                    cal.set(Calendar.DAY_OF_MONTH, 20);

                    initDate = cal.getTime();

                    // devMode becomes true when "devmode" is empty or equals Environment.PROD's
                    // string form, and false for any other value.
                    String devmode = config.getProperty("devmode");
                    if (Utils.isEmpty(devmode) || devmode.equals(Environment.PROD.toString())) {
                        devMode = true;
                    } else {
                        devMode = false;
                    }

                    String logging = config.getProperty("enable_console_logging");
                    if (!Utils.isEmpty(logging) && logging.equalsIgnoreCase("true")) {
                        consoleLogging = true;
                    }

                    // Each provider follows the same pattern: an injected instance wins, otherwise
                    // a default is built. This actor is registered as a listener so that the
                    // provider's data arrives in onNotification.
                    if (appProvider != null) {
                        appDataProvider = appProvider;
                    } else {
                        appDataProvider = new AppTelemetryConfig("AppDataProvider", executor, props, context);
                    }

                    self.appDataProvider.addListener(self);
                    if (deviceProvider != null) {
                        deviceDataProvider = deviceProvider;
                    } else {
                        deviceDataProvider = new StandardTelemetry("DeviceDataProvider", executor, props, context);
                    }
                    self.deviceDataProvider.addListener(self);

                    if (locationProvider != null) {
                        locationDataProvider = locationProvider;
                    } else {
                        locationDataProvider = new LocationDataProvider("LocationDataProvider", executor, props, context);
                    }
                    self.locationDataProvider.addListener(self);

                    if (configProvider != null) {
                        reachabilityDataProvider = configProvider;
                    } else {
                        reachabilityDataProvider = new TransferConfigurator("ReachabilityDataProvider", executor, props, context);
                    }
                    self.reachabilityDataProvider.addListener(self);

                    if (vNodeProvider != null) {
                        vNodeDataProvider = vNodeProvider;
                    } else {
                        vNodeDataProvider = new SamplingProvider("VNodeDataProvider", executor, props, context);
                    }
                    if (vNodeProvider != null) {
                        vNodeDataProvider = vNodeProvider;
                    } else {
                        vNodeDataProvider = new SamplingProvider("VNodeDataProvider", executor, props, context);
                    }

                    if (lifecycleDataProvider != null) {
                        lifeCycleDataProvider = lifecycleDataProvider;
                    } else {
                        lifeCycleDataProvider = new ActivityTelemetry("LifeCycleDataProvider", executor, props, app);
                    }
                    self.lifeCycleDataProvider.addListener(self);

                    if (cookieProvider != null) {
                        bcookieProvider = cookieProvider;
                    } else {
                        bcookieProvider = CookieProviderFactory.getInstance(context);
                    }
                    // Cookie state arrives through onState rather than onNotification, and
                    // cookieData is one of the four values the deferred queue waits for.
                    bcookieProvider.addStateCallback(self);

                    // The session manager and the uploader share the same vNode and cookie
                    // providers as the rest of the pipeline.
                    sessionManager = new NetworkSerializer(executor, props, "", context, vNodeDataProvider, bcookieProvider);

                    // The event buffer receives each LogEvent from enqueueEvent and writes to disk
                    // when flushToDisk is called.
                    eventManager = new MemoryEventBuffer(executor, sessionManager, props, context);

                    transferManager = new TransferManager("TransferManager", executor, props, context, vNodeDataProvider, reachabilityDataProvider);
                    uploader = new Uploader(executor, props, context, vNodeDataProvider, bcookieProvider);

                    // The uploader and the transfer manager each listen to the other: missions go
                    // to the uploader and upload results back to the transfer manager.
                    uploader.addListener(transferManager);
                    transferManager.addListener(uploader);

                    // The vNode provider notifies the transfer manager directly. Its data is not
                    // delivered to this actor, because no listener is added for it here.
                    vNodeDataProvider.addListener(transferManager);

                    // logDirect serves recordEvent, recordEventName and logEventWithData. Those
                    // calls bypass eventManager.
                    logDirect = new LogDirectClient(executor, reachabilityDataProvider, bcookieProvider, appDataProvider, deviceDataProvider, vNodeDataProvider, config);

                    EventParams params = new EventParams();
                    // Reports the counter as it was before this launch's increment (see the worked
                    // example in the constructor).
                    params.put("_yinitcnt", initCount);

                    // True only when the persisted set holds timestamps other than this
                    // instance's, meaning an earlier instance queued events and never reached
                    // release.
                    if (hasDeferredEvents()) {
                        params.put("_deferred", 1);

                        try {
                            SharedPreferences pref = context.getApplicationContext().getSharedPreferences(initPrefsName, Context.MODE_PRIVATE);
                            Set<String> defferedQueue = pref.getStringSet("I13NDEFERQUEUE", null);

                            if (defferedQueue != null && defferedQueue.size() != 0) {
                                // A logging call made before this runnable may already have added
                                // this instance's own initTime. That entry is kept and every stale
                                // one is dropped.
                                if (defferedQueue.contains(String.valueOf(initTime))) {
                                    // the set returned by the preferences must not be modified in place
                                    Set<String> ownEntry = new HashSet<String>();
                                    ownEntry.add(String.valueOf(initTime));
                                    prefsEditor.putStringSet("I13NDEFERQUEUE", ownEntry);
                                } else {
                                    // No entry belongs to this instance yet, so the stale set is
                                    // removed entirely.
                                    prefsEditor.remove("I13NDEFERQUEUE");
                                }

                                prefsEditor.apply();
                            }
                        } catch (Exception e) {
                            //defensive programming. Nothing we can do if we can't get the shared preferences
                        }
                    }

                    // The audit keys are reported once as "_memev", and the audit file is then
                    // cleared so the next init does not report them again.
                    if (!Utils.isEmpty(getEventAudit())) {
                        params.put("_memev", getEventAudit());
                        String eventAuditPrefs = storagePrefix + "I13NEVENTAUDIT";
                        try {
                            SharedPreferences pref = context.getApplicationContext().getSharedPreferences(eventAuditPrefs, Context.MODE_PRIVATE);
                            pref.edit().clear().apply();
                        } catch (Exception e) {
                            //defensive programming. Nothing we can do if we can't get the shared preferences
                        }
                    }

                    // Goes through logEvent and enqueueEvent, so it also records this initTime in
                    // the defer set, and the event waits in deferredQueue like any other.
                    sendStateEvent("init", params);
                    flushScheduler = Executors.newSingleThreadScheduledExecutor();
                    try {
                        // A missing "flushfreq" makes toString throw on null, and a non-numeric
                        // value makes parseInt throw. Both cases fall back to 27 seconds.
                        flushFrequency = Integer.parseInt(config.get("flushfreq").toString());
                    } catch (Exception e) { //If not able to parse config, fall back to the default frequency
                        flushFrequency = 27;
                    }
                    // Example: "10" becomes 20, "60" becomes 45, and 30 is kept.
                    if (flushFrequency < 20) {
                        flushFrequency = 20;
                    } else if (flushFrequency > 45) {
                        flushFrequency = 45;
                    }

                    // The first flush runs one interval after scheduling. flush() only submits
                    // work to deferredQueue, so it runs on that queue and not on the scheduler
                    // thread.
                    flushScheduler.scheduleAtFixedRate(new Runnable() {
                        @Override
                        public void run() {
                            flush();
                        }
                    }, flushFrequency, flushFrequency, TimeUnit.SECONDS);
                }
            });
    }

    /**
     * Returns 1 when no count has been stored or when the preferences can't be read. The
     * constructor treats that as the first launch.
     */
    private long loadInitNum() {

        long initNum = 1;

        try {
            SharedPreferences pref = context.getApplicationContext().getSharedPreferences(initPrefsName, Context.MODE_PRIVATE);
            initNum = pref.getLong("I13NINITNUM", 1);
        } catch (Exception e) {
            //defensive programming. Nothing we can do if we can't get the shared preferences
        }
        return initNum;
    }

    /**
     * Records this instance's initTime in the persisted set the first time it queues an event. The
     * entry stays there until onNotification or onState clears the set on release, so a later
     * launch can tell that events were left unreleased.
     */
    private void addToDeferQueue() {

        if (!deferQueued) {
            try {
                SharedPreferences pref = context.getApplicationContext().getSharedPreferences(initPrefsName, Context.MODE_PRIVATE);
                Set<String> deferedSet = pref.getStringSet("I13NDEFERQUEUE", null);
                if (deferedSet != null && deferedSet.size() != 0) { //if other initializations dont use up the queue, we will just mirror what they have
                    // the set returned by the preferences must not be modified in place
                    Set<String> updatedSet = new HashSet<String>(deferedSet);
                    updatedSet.add(String.valueOf(initTime));
                    prefsEditor.putStringSet("I13NDEFERQUEUE", updatedSet);
                } else {
                    Set<String> belly = new HashSet<String>();
                    belly.add(String.valueOf(initTime));
                    prefsEditor.putStringSet("I13NDEFERQUEUE", belly);
                }

                prefsEditor.apply();
            } catch (Exception e) {
                //defensive programming. Nothing we can do if we can't get the shared preferences
            }

            // Set even when the preferences write failed, so a failure is not retried on later
            // events.
            deferQueued = true;
        }
    }

    /**
     * Any read failure is reported as "no deferred events", so a broken preferences file never
     * marks the init as deferred.
     */
    private boolean hasDeferredEvents() {
        boolean hasDeferredEvents = true;

        try {
            SharedPreferences pref = context.getApplicationContext().getSharedPreferences(initPrefsName, Context.MODE_PRIVATE);
            Set<String> deferedSet = pref.getStringSet("I13NDEFERQUEUE", null);

            if (deferedSet == null || deferedSet.isEmpty()) {
                hasDeferredEvents = false;
            } else if (deferedSet.size() == 1 && deferedSet.contains(new Long(initTime).toString())) {
                hasDeferredEvents = false;
            }
        } catch (Exception e) {
            hasDeferredEvents = false;
        }

        return hasDeferredEvents;
    }

    /**
     * Returns null when the audit file is empty or unreadable, which makes the caller skip
     * "_memev".
     */
    private String getEventAudit() {
        String varsArray = null;
        String eventAuditPrefs = storagePrefix + "I13NEVENTAUDIT";

        try {
            SharedPreferences pref = context.getApplicationContext().getSharedPreferences(eventAuditPrefs, Context.MODE_PRIVATE);
            Map<String, ?> varsStored = pref.getAll();
            Set<String> keys = varsStored.keySet();

            if (keys != null && keys.size() != 0) {
                // Example: stored keys a and b give the string "[a, b]". Key order follows the
                // map's key set.
                varsArray = Arrays.toString(keys.toArray());
            }
        } catch (Exception e) {
            //defensive programming. Nothing we can do if we can't get the shared preferences
            varsArray = null;
        }

        return varsArray;
    }

    /**
     * Refreshes every component and runs the collected callbacks once all ten completion callbacks
     * have fired. Calls made while a batch is in flight only add their callback to the current
     * batch.
     */
    @Override
    public final void onStart(final VoidCallback callback) {

        final Yi13nImpl self = this;
        // Shared counter for the ten completion callbacks. Each increment is made under the counts
        // lock, so exactly one callback sees the value 10 and submits allDone.
        final int[] counts = new int[1];
        // Submitted back onto this actor, so refreshCallbacks is read and cleared on the same
        // executor that fills it.
        Runnable allDone = new Runnable() {
            @Override
            @SuppressWarnings("ConstantConditions")
            public final void run() {
                assert drain() == self;
                Logger.debug("YI13NImpl", "All callbacks for YI13N forcerefresh async will be triggered");

                // Resetting the field to null inside the loop does not stop the loop, which keeps
                // iterating the list it started with. The next onStart then begins a new batch.
                for (VoidCallback refreshCallback : refreshCallbacks) {
                    refreshCallback.run();
                    refreshCallbacks = null;
                }
            }
        };

        submit(new Runnable() {
            @Override
            public void run() {

                // A null callback is not stored. In that case the list can stay empty and the next
                // call starts another refresh.
                if (refreshCallbacks == null) {
                    refreshCallbacks = new ArrayList<>();
                }

                if (callback != null) {
                    refreshCallbacks.add(callback);
                }

                // A second or later caller in the same batch returns here, and its callback runs
                // when the batch already in progress completes.
                if (refreshCallbacks.size() > 1) {
                    return;
                }

                // The ten registrations below are device, app, reachability, vNode, uploader,
                // transfer manager, location, bcookie, logDirect and lifecycle, which is why the
                // threshold is 10.
                deviceDataProvider.refresh(new DataCallbacks.DoneCallback() {
                    @Override
                    public void onDone() {
                        Logger.debug("YI13NImpl", "Callback from device data provider triggered");
                        synchronized (counts) {
                            if (++counts[0] == 10) {
                                self.submit(allDone);
                            }
                        }
                    }
                });

                appDataProvider.refresh(new DataCallbacks.DoneCallback() {
                    @Override
                    public void onDone() {
                        Logger.debug("YI13NImpl", "Callback from app data provider triggered");
                        synchronized (counts) {
                            if (++counts[0] == 10) {
                                self.submit(allDone);
                            }
                        }
                    }
                });

                reachabilityDataProvider.refresh(new DataCallbacks.DoneCallback() {
                    @Override
                    public void onDone() {
                        Logger.debug("YI13NImpl", "Callback from reachability data provider triggered");
                        synchronized (counts) {
                            if (++counts[0] == 10) {
                                self.submit(allDone);
                            }
                        }
                    }
                });

                vNodeDataProvider.refresh(new DataCallbacks.DoneCallback() {
                    @Override
                    public void onDone() {
                        Logger.debug("YI13NImpl", "Callback from vnode data provider triggered");
                        synchronized (counts) {
                            if (++counts[0] == 10) {
                                self.submit(allDone);
                            }
                        }
                    }
                });

                uploader.refresh(new DataCallbacks.DoneCallback() {
                    @Override
                    public void onDone() {
                        Logger.debug("YI13NImpl", "Callback from uploader triggered");
                        synchronized (counts) {
                            if (++counts[0] == 10) {
                                self.submit(allDone);
                            }
                        }
                    }
                });

                transferManager.refresh(new DataCallbacks.DoneCallback() {
                    @Override
                    public void onDone() {
                        Logger.debug("YI13NImpl", "Callback from transfer manager triggered");
                        synchronized (counts) {
                            if (++counts[0] == 10) {
                                self.submit(allDone);
                            }
                        }
                    }
                });

                locationDataProvider.refresh(new DataCallbacks.DoneCallback() {
                    @Override
                    public void onDone() {
                        Logger.debug("YI13NImpl", "Callback from location data provider triggered");
                        synchronized (counts) {
                            if (++counts[0] == 10) {
                                self.submit(allDone);
                            }
                        }
                    }
                });

                // The cookie refresh is counted whatever errorCode is, so a failed refresh still
                // lets the batch complete.
                bcookieProvider.addRefreshCallback(new CookieProvider.RefreshCallback() {
                    @Override
                    public void onRefresh(int errorCode, CookieProvider caller) {
                        Logger.debug("YI13NImpl", "Callback from bcookie provider triggered");
                        synchronized (counts) {
                            if (++counts[0] == 10) {
                                self.submit(allDone);
                            }
                        }
                    }
                });

                logDirect.refresh(new DataCallbacks.DoneCallback() {
                    @Override
                    public void onDone() {
                        Logger.debug("YI13NImpl", "Callback from Log Direct triggered");
                        synchronized (counts) {
                            if (++counts[0] == 10) {
                                self.submit(allDone);
                            }
                        }
                    }
                });

                lifeCycleDataProvider.refresh(new DataCallbacks.DoneCallback() {
                    @Override
                    public void onDone() {
                        Logger.debug("YI13NImpl", "Callback from lifecycle data provider triggered");
                        synchronized (counts) {
                            if (++counts[0] == 10) {
                                self.submit(allDone);
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * Stores the snapshot for whichever provider type sent it, turns lifecycle states into state
     * events and flushes, then checks whether the deferred queue can be released. The cast matches
     * each provider type to its expected data class and throws ClassCastException on a mismatch.
     */
    @Override
    public void onNotification(final TransferBase source, final Event data) {

        submit(new Runnable() {
            @Override
            public void run() {

                if (source instanceof AppTelemetryConfig) {
                    appData = (AppData) data;
                    Logger.debug("YI13NImpl", "App data has been refreshed ");
                } else if (source instanceof StandardTelemetry) {
                    deviceData = (DeviceData) data;
                    Logger.debug("YI13NImpl", "Device data has been refreshed ");
                } else if (source instanceof LocationDataProvider) {
                    locationData = (LocationData) data;
                    Logger.debug("YI13NImpl", "Location data has been refreshed");
                    if (locationData != null) {
                        Logger.debug("YI13NImpl", "Refreshed location data : " + locationData.location);
                    }
                } else if (source instanceof TransferConfigurator) {
                    reachabilityData = (AppSettings) data;
                    Logger.debug("YI13NImpl", "Reachability data has been refreshed ");
                } else if (source instanceof ActivityTelemetry) {
                    lifecycleData = (LifecycleData) data;
                    Logger.debug("YI13NImpl", "Lifecycle data has been refreshed ");
                    // The lifecycle checks are independent ifs, but only one state value can match
                    // each notification.
                    if (lifecycleData.state == LifecycleData.LifecycleState.ACTIVITY_STOPPED) {
                        // "stopped" is queued before the flush, so it is written to disk in that
                        // flush.
                        sendStateEvent("stopped", null);
                        flush();
                        Logger.debug("YI13NImpl", "Triggered flush to disk");
                    }
                    if (lifecycleData.state == LifecycleData.LifecycleState.ACTIVITY_CREATED) {
                        sendStateEvent("created", null);
                    }
                    if (lifecycleData.state == LifecycleData.LifecycleState.ACTIVITY_STARTED) {
                        sendStateEvent("started", null);
                        // Each start or resume triggers a location refresh, and the new location
                        // data comes back through this same method.
                        locationDataProvider.refresh((DataCallbacks.DoneCallback) null);
                        Logger.debug("YI13NImpl", "Triggered refresh of location data provider");
                    }
                    if (lifecycleData.state == LifecycleData.LifecycleState.ACTIVITY_RESUMED) {
                        sendStateEvent("resumed", null);
                        locationDataProvider.refresh((DataCallbacks.DoneCallback) null);
                        Logger.debug("YI13NImpl", "Triggered refresh of location data provider");

                        // Records the app-resumed marker once per instance. logLifecycle may
                        // already have set the flag.
                        if (!appResumedSent) {
                            recordEventName("I13NAPPRES");
                            appResumedSent = true;
                        }
                    }
                    // The flush is requested before "paused" is queued, so that event is not part
                    // of this flush. The flush-attempt count is reset after both.
                    if (lifecycleData.state == LifecycleData.LifecycleState.ACTIVITY_PAUSED) {
                        flush();
                        sendStateEvent("paused", null);
                        eventManager.resetFlushAttempts();
                    }
                    if (lifecycleData.state == LifecycleData.LifecycleState.ACTIVITY_DESTROYED) {
                        sendStateEvent("destroyed", null);
                    }
                    // Moderate trim levels flush and reset attempts. The critical and complete
                    // levels below only log a "mem_critical" event whose "_rc" names the level.
                    if (lifecycleData.state == LifecycleData.LifecycleState.TRIM_MEMORY_MODERATE) {
                        flush();
                        eventManager.resetFlushAttempts();
                    }
                    if (lifecycleData.state == LifecycleData.LifecycleState.TRIM_MEMORY_RUNNING_MODERATE) {
                        flush();
                        eventManager.resetFlushAttempts();
                    }
                    if (lifecycleData.state == LifecycleData.LifecycleState.TRIM_MEMORY_RUNNING_CRITICAL) {
                        EventParams criticalParams = new EventParams();
                        criticalParams.put("_rc", "TRIM_MEMORY_RUNNING_CRITICAL");
                        sendStateEvent("mem_critical", criticalParams);
                    }
                    if (lifecycleData.state == LifecycleData.LifecycleState.TRIM_MEMORY_COMPLETE) {
                        EventParams criticalParams = new EventParams();
                        criticalParams.put("_rc", "TRIM_MEMORY_COMPLETE");
                        sendStateEvent("mem_critical", criticalParams);
                    }
                } else {
                    Logger.error("YI13NImpl", "Unknown data has been refreshed " + source);
                }

                assert drain() == Yi13nImpl.this;
                // Location and lifecycle data are not required. Release needs app, device,
                // reachability and cookie data, and onState repeats this same check because cookie
                // data may arrive last.
                if (deferredPending && appData != null && deviceData != null && reachabilityData != null && cookieData != null) {
                    Logger.debug("YI13NImpl", "Deferred queue has been resumed");
                    deferredPending = false;
                    // Lets the event tasks held on deferredQueue start running.
                    deferredQueue.release();

                    try {
                        // The queued events are now released, so the persisted marker is removed
                        // and a later launch will not report "_deferred".
                        prefsEditor.remove("I13NDEFERQUEUE");
                        prefsEditor.apply();
                    } catch (Exception e) {
                        //defensive programming. Nothing we can do if we can't get the shared preferences
                    }

                    // Example: initTime 1000 and a current time of 3500 give dur=2500 ms, the time
                    // events waited in the queue.
                    long duration = System.currentTimeMillis() - initTime;
                    EventParams durationParams = new EventParams();
                    durationParams.put("dur", duration);

                    sendStateEvent("q_resumed", durationParams);
                }
            }
        });

    }

    /**
     * Stores the cookie snapshot, mirrors the lGUID and eLSID into bizParams, and may release the
     * deferred queue with the same condition as onNotification.
     */
    @Override
    public void onState(final AppInfo info) {
        submit(new Runnable() {
            @Override
            public void run() {
                cookieData = info;

                Logger.debug("YI13NImpl", "Cookie data has been refreshed");
                if (cookieData.hashedAdvertiserId != null) {
                    Logger.debug("YI13NImpl", "Hashed AdvertiserId" + cookieData.hashedAdvertiserId);
                }
                if (cookieData.deviceId != null) {
                    Logger.debug("YI13NImpl", "Device id " + cookieData.deviceId);
                }
                if (cookieData.androidId != null) {
                    Logger.debug("YI13NImpl", "Android Id" + cookieData.androidId);
                }

                if (cookieData.bcookie != null) {
                    Logger.debug("YI13NImpl", "BCookie " + cookieData.bcookie);
                }
                if (cookieData.aoCookie != null) {
                    Logger.debug("YI13NImpl", "AO Cookie" + cookieData.aoCookie);
                }

                // An empty value removes the key so a stale id is not sent. Both calls submit new
                // tasks, so the change takes effect after this runnable finishes.
                String lGUID = info.lGuid;
                if (!Utils.isEmpty(lGUID)) {
                    setStringAttribute("_lGUID", lGUID);
                } else {
                    removeBizParam("_lGUID");
                }

                String eLSID = info.eLsid;
                if (!Utils.isEmpty(eLSID)) {
                    setStringAttribute("_eLSID", eLSID);
                } else {
                    removeBizParam("_eLSID");
                }

                assert drain() == Yi13nImpl.this;
                if (deferredPending && appData != null && deviceData != null && reachabilityData != null && cookieData != null) {
                    Logger.debug("YI13NImpl", "Deferred queue has been resumed");
                    deferredPending = false;
                    deferredQueue.release();

                    try {
                        prefsEditor.remove("I13NDEFERQUEUE");
                        prefsEditor.apply();
                    } catch (Exception e) {
                        //defensive programming. Nothing we can do if we can't get the shared preferences
                    }

                    long duration = System.currentTimeMillis() - initTime;
                    EventParams params = new EventParams();
                    params.put("dur", duration);

                    sendStateEvent("q_resumed", params);
                }
            }
        });
    }

    /**
     * Any failure, including a default instance of another type (ClassCastException), is logged
     * and turned into null.
     */
    protected static Yi13nImpl getInstance() {

        Yi13nImpl instance;

        try {
            instance = (Yi13nImpl) Yi13nProvider.getDefault();
        } catch (Exception e) {
            Logger.error("YI13NImpl", "Not able to get YI13N instance");
            return null;
        }
        return instance;
    }

    /**
     * Sends straight to logDirect on deferredQueue, skipping eventManager. It does nothing when
     * devMode is false.
     */
    protected final void recordEvent(final String name, final EventParams params) {

        if (devMode) {
            // Only logs. The submit below still runs, so a null queue causes a
            // NullPointerException.
            if (deferredQueue == null) {
                Logger.error("YI13NImpl", "DeferredQueue is nil. Please wait till YI13N has been initialized");
            }

            long timeInMilli = System.currentTimeMillis();
            // The timestamp is split into whole seconds and a millisecond remainder, captured at
            // call time. Example: 1234567890123 ms gives c=1234567890 and d=123.
            final int c = (int) (timeInMilli / 1000);
            final int d = (int) (timeInMilli % 1000);

            deferredQueue.submit(new Runnable() {
                @Override
                public void run() {
                    logDirect.logExceptionEvent(name, params, bizParams, c, d);
                }
            });
        }

    }

    /**
     * Same path as recordEvent, without params.
     */
    protected final void recordEventName(final String name) {

        if (devMode) {
            if (deferredQueue == null) {
                Logger.error("YI13NImpl", "DeferredQueue is nil. Please wait till YI13N has been initialized");
            }

            long timeInMilli = System.currentTimeMillis();
            final int c = (int) (timeInMilli / 1000);
            final int d = (int) (timeInMilli % 1000);

            deferredQueue.submit(new Runnable() {
                @Override
                public void run() {
                    logDirect.logSimpleEvent(name, null, bizParams, c, d);
                }
            });
        }
    }

    /**
     * Tags every state event with etrg, usergenf and sdk_name and sends it under appSpId. When
     * params are supplied, the tags are written into that caller's object.
     */
    protected final void sendStateEvent(String name, EventParams params) {

        if (params == null) {
            params = new EventParams();
            params.put("etrg", "dataquality");
            params.put("usergenf", false);
            params.put("sdk_name", "yi13n");
            logEvent(name, params);
            return;
        }

        params.put("etrg", "dataquality");
        params.put("usergenf", false);
        params.put("sdk_name", "yi13n");

        logEvent(name, params);
        return;
    }

    /**
     * Common path for every public logging call. The time is captured now, but the LogEvent is
     * built later on deferredQueue, so it picks up the bizParams, cookies and data snapshots
     * current when it runs.
     */
    private void enqueueEvent(
            final String pageName,
            final LogEvent.Kind kind,
            final long spaceId,
            final String eventName,
            final EventParams params,
            final EventList beacons,
            final TelemetryEvent telemetryEvent) {

        // Runs before the null check, so the persisted defer entry is recorded even when the event
        // is then dropped.
        addToDeferQueue();

        if (deferredQueue == null) {
            Logger.error("YI13NImpl", "DeferredQueue is nil. Please wait till YI13N has been initialized");
            return;
        }

        long timeInMilli = System.currentTimeMillis();
        final int c = (int) (timeInMilli / 1000);
        final int d = (int) (timeInMilli % 1000);

        deferredQueue.submit(new Runnable() {
            @Override
            public void run() {
                // counter is incremented here on the queue, not at call time, so numbering follows
                // the order the queue runs these tasks.
                LogEvent event = new LogEvent(counter++, kind, spaceId, pageName, eventName, c, d,
                        params, bizParams, beacons, telemetryEvent, appData, deviceData, locationData, cookies, config);
                eventManager.addEvent(event);
            }
        });
    }

    /**
     * The timed variants only choose the event kind, space id and optional beacons. The actual
     * timing comes from enqueueEvent capturing the call time.
     */
    @Override
    public final void logTimedWithBeacons(final long spaceId, final String eventName, EventParams params, EventList beacons) {
        enqueueEvent(null, LogEvent.Kind.EVENT, spaceId, eventName, params, beacons, null);
    }

    @Override
    public final void logTimed(final long spaceId, final String eventName, EventParams params) {
        enqueueEvent(null, LogEvent.Kind.EVENT, spaceId, eventName, params, null, null);
    }

    @Override
    public final void logEvent(final String name, final EventParams params) {
        enqueueEvent(null, LogEvent.Kind.EVENT, appSpId, name, params, null, null);
    }

    /**
     * Logs the lifecycle type as a named event. APP_START and APP_ACTIVE also trigger a flush,
     * which is queued after that event.
     */
    @Override
    public final void logLifecycle(final LifecycleEventType type, final EventParams params) {

        logEvent(type.toString(), params);

        if (LifecycleEventType.APP_START.toString().equals(type.toString()) || LifecycleEventType.APP_ACTIVE.toString().equals(type.toString())) {
            flush();
        }
        // The appResumedSent check and update are submitted so the flag is read and written on
        // this actor's executor, like the lifecycle path in onNotification.
        submit(new Runnable() {
            @Override
            public void run() {
                if (!appResumedSent && LifecycleEventType.APP_ACTIVE.toString().equals(type.toString())) {
                    recordEventName("I13NAPPRES");
                    appResumedSent = true;
                }
            }
        });
    }

    /**
     * Page-view variants pass the page name and leave the event name null. The event-kind variants
     * do the opposite.
     */
    @Override
    public final void logTimedByNameWithBeacons(final String pageName, final long spaceId, EventParams params, EventList beacons) {
        enqueueEvent(pageName, LogEvent.Kind.PAGEVIEW, spaceId, null, params, beacons, null);
    }

    @Override
    public final void logTimedByName(final String pageName, final long spaceId, EventParams params) {
        enqueueEvent(pageName, LogEvent.Kind.PAGEVIEW, spaceId, null, params, null, null);
    }

    @Override
    public final void logPageEvent(final String pageName, final EventParams params) {
        enqueueEvent(pageName, LogEvent.Kind.PAGEVIEW, appSpId, null, params, null, null);
    }

    /**
     * Records the defer entry, then sends the event to logDirect on deferredQueue instead of
     * eventManager.
     */
    @Override
    public final void logEventWithData(final String name, EventParams params, final String eventData) {

        addToDeferQueue();

        if (deferredQueue == null) {
            Logger.error("YI13NImpl", "DeferredQueue is nil. Please wait till YI13N has been initialized");
        }

        long timeInMilli = System.currentTimeMillis();
        final int c = (int) (timeInMilli / 1000);
        final int d = (int) (timeInMilli % 1000);

        deferredQueue.submit(new Runnable() {
            @Override
            public void run() {
                logDirect.logEvent(name, params, bizParams, 100, c, d, eventData);
            }
        });
    }

    /**
     * Copy-on-write update: all existing entries are copied into a new object, the new key is
     * added or overwritten, and the field is swapped. Running on the actor keeps concurrent
     * setters from interleaving.
     */
    @Override
    public final void setStringAttribute(final String key, final String value) {
        submit(new Runnable() {
            @Override
            public void run() {

                JSONObject newBP = new JSONObject();
                if (bizParams != null) {
                    Iterator<String> keysItr = bizParams.keys();

                    while (keysItr.hasNext()) {
                        String newKey = keysItr.next();
                        // optString turns every copied value into a string. Example: an Integer 5
                        // stored by setAttribute becomes "5" after the next setter runs.
                        String newValue = bizParams.optString(newKey);
                        try {
                            newBP.put(newKey, newValue);
                        } catch (JSONException e) {
                            Logger.errorWithThrowable("YI13NImpl", "Error happened when iterating the old bp", e);
                        }
                    }
                }

                try {
                    newBP.put(key, value);
                } catch (JSONException e) {
                    Logger.errorWithThrowable("YI13NImpl", "Error happened when setting the new bp", e);
                }

                bizParams = newBP;
            }
        });
    }

    /**
     * Same copy-and-swap as setStringAttribute. The Integer keeps its type only until another
     * setter copies the object.
     */
    @Override
    public final void setAttribute(final String key, final Integer value) {
        submit(new Runnable() {
            @Override
            public void run() {

                JSONObject newBP = new JSONObject();
                if (bizParams != null) {
                    Iterator<String> keysItr = bizParams.keys();

                    while (keysItr.hasNext()) {
                        String newKey = keysItr.next();
                        String newValue = bizParams.optString(newKey);
                        try {
                            newBP.put(newKey, newValue);
                        } catch (JSONException e) {
                            Logger.errorWithThrowable("YI13NImpl", "Error happened when iterating the old bp", e);
                        }
                    }
                }

                try {
                    newBP.put(key, value);
                } catch (JSONException e) {
                    Logger.errorWithThrowable("YI13NImpl", "Error happened when setting the new bp", e);
                }

                bizParams = newBP;
            }
        });
    }

    /**
     * Same copy-and-swap, writing the value under "tsrc".
     */
    @Override
    public final void setLocation(final String location) {
        submit(new Runnable() {
            @Override
            public void run() {

                JSONObject newBP = new JSONObject();
                if (bizParams != null) {
                    Iterator<String> keysItr = bizParams.keys();

                    while (keysItr.hasNext()) {
                        String newKey = keysItr.next();
                        String newValue = bizParams.optString(newKey);
                        try {
                            newBP.put(newKey, newValue);
                        } catch (JSONException e) {
                            Logger.errorWithThrowable("YI13NImpl", "Error happened when iterating the old bp", e);
                        }
                    }
                }


                try {
                    newBP.put("tsrc", location);
                } catch (JSONException e) {
                    Logger.errorWithThrowable("YI13NImpl", "Error happened when setting the new bp", e);
                }

                bizParams = newBP;
            }
        });
    }

    /**
     * Same copy-and-swap, writing the value under "_pnr".
     */
    @Override
    public final void setOrigin(final String origin) {
        submit(new Runnable() {
            @Override
            public void run() {

                JSONObject newBP = new JSONObject();
                if (bizParams != null) {
                    Iterator<String> keysItr = bizParams.keys();

                    while (keysItr.hasNext()) {
                        String newKey = keysItr.next();
                        String newValue = bizParams.optString(newKey);
                        try {
                            newBP.put(newKey, newValue);
                        } catch (JSONException e) {
                            Logger.errorWithThrowable("YI13NImpl", "Error happened when iterating the old bp", e);
                        }
                    }
                }

                try {
                    newBP.put("_pnr", origin);
                } catch (JSONException e) {
                    Logger.errorWithThrowable("YI13NImpl", "Error happened when setting the new bp", e);
                }

                bizParams = newBP;
            }
        });

    }

    /**
     * Same copy-and-swap, writing the value under "_dtr".
     */
    @Override
    public final void setSite(final String site) {
        submit(new Runnable() {
            @Override
            public void run() {

                JSONObject newBP = new JSONObject();
                if (bizParams != null) {
                    Iterator<String> keysItr = bizParams.keys();

                    while (keysItr.hasNext()) {
                        String newKey = keysItr.next();
                        String newValue = bizParams.optString(newKey);
                        try {
                            newBP.put(newKey, newValue);
                        } catch (JSONException e) {
                            Logger.errorWithThrowable("YI13NImpl", "Error happened when iterating the old bp", e);
                        }
                    }
                }

                try {
                    newBP.put("_dtr", site);
                } catch (JSONException e) {
                    Logger.errorWithThrowable("YI13NImpl", "Error happened when setting the new bp", e);
                }

                bizParams = newBP;
            }
        });
    }

    /**
     * Same copy-and-swap, writing the value under "prop".
     */
    @Override
    public final void setLogLevel(final int logLevel) {
        submit(new Runnable() {
            @Override
            public void run() {

                JSONObject newBP = new JSONObject();
                if (bizParams != null) {
                    Iterator<String> keysItr = bizParams.keys();

                    while (keysItr.hasNext()) {
                        String newKey = keysItr.next();
                        String newValue = bizParams.optString(newKey);
                        try {
                            newBP.put(newKey, newValue);
                        } catch (JSONException e) {
                            Logger.errorWithThrowable("YI13NImpl", "Error happened when iterating the old bp", e);
                        }
                    }
                }

                try {
                    newBP.put("prop", logLevel);
                } catch (JSONException e) {
                    Logger.errorWithThrowable("YI13NImpl", "Error happened when setting the new bp", e);
                }

                bizParams = newBP;
            }
        });
    }

    /**
     * Parses the payload once, only to check that it is a JSON object. Invalid data is logged and
     * dropped, and valid data is queued as a TELEMETRY event holding the original string.
     */
    @Override
    public final void logTelemetryEvent(final Yi13nService.TelemetryEventType telemetryEventType, final String telemetryEventData) {

        boolean isValid = true;

        try {
            new JSONObject(telemetryEventData);
        } catch (JSONException jsonException) {
            Logger.error("YI13NImpl", "Telemetry data is not valid");
            isValid = false;
        }

        if (isValid) {
            enqueueEvent(null, LogEvent.Kind.TELEMETRY, appSpId, null, null, null, new TelemetryEvent(telemetryEventType, telemetryEventData));
        }

    }

    /**
     * Queues flushToDisk on deferredQueue behind any events already submitted, so those events are
     * included.
     */
    @Override
    public final void flush() {

        if (deferredQueue == null) {
            Logger.error("YI13NImpl", "DeferredQueue is nil. Please wait till YI13N has been initialized");
            return;
        }

        deferredQueue.submit(new Runnable() {
            @Override
            public void run() {
                eventManager.flushToDisk();
            }
        });
    }

    /**
     * Reads the stored "fv" value directly on the caller's thread. It returns -1 when there is no
     * context or nothing has been stored.
     */
    @Override
    public final int getFirstVisitTimestamp() {
        SharedPreferences preferences;
        if (context == null) {
            return -1;
        }
        preferences = context.getSharedPreferences("yi13n_ywa_session_data", Context.MODE_PRIVATE);
        if (preferences != null) {
            return preferences.getInt("fv", -1);
        }
        return -1;
    }

    /**
     * Removes the key from the current object, then copies the remaining entries into a new one,
     * whose values become strings as in the other setters.
     */
    public final void removeBizParam(final String key) {
        submit(new Runnable() {
            @Override
            public void run() {
                JSONObject newBP = new JSONObject();
                if (bizParams != null) {
                    bizParams.remove(key);
                    Iterator<String> keysItr = bizParams.keys();

                    while (keysItr.hasNext()) {
                        String newKey = keysItr.next();
                        String newValue = bizParams.optString(newKey);
                        try {
                            newBP.put(newKey, newValue);
                        } catch (JSONException e) {
                            Logger.errorWithThrowable("YI13NImpl", "Error happened when iterating the old bp", e);
                        }
                    }
                }

                bizParams = newBP;
            }
        });
    }

    /**
     * Validates the name on the caller's thread, then updates the local cookies map and pushes the
     * value to the uploader and logDirect on the actor.
     */
    @Override
    public final void setPageParam(final String name, final String value) {

        if (Utils.isEmpty(name)) {
            Logger.error("YI13NImpl", "Name of the cookie is empty");
            return;
        }

        // Names "ao" and "b" are refused in any letter case, so these calls cannot overwrite those
        // two cookies.
        if (name.equalsIgnoreCase("ao") || name.equalsIgnoreCase("b")) {
            Logger.error("YI13NImpl", "Try to set ao cookie or bcookie. This call will not set cookie");
            return;
        }

        submit(new Runnable() {
            @Override
            public void run() {
                // An empty value only removes the name from the local map. The uploader and
                // logDirect are not told about it.
                if (Utils.isEmpty(value)) {
                    cookies.remove(name);
                    return;
                }

                cookies.put(name, value);

                // Both are assigned only inside the constructor's submitted init task, hence the
                // null checks.
                if (uploader != null) {
                    uploader.setCookie(name, value);
                }

                if (logDirect != null) {
                    logDirect.setCookie(name, value);
                }

            }
        });
    }
}
