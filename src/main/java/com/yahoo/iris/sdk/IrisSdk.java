/*
 * Holds the SDK singleton and runs its one-time startup. initialize guards itself with
 * double-checked locking, chains an uncaught-exception handler and resets the local database after
 * repeated unsafe shutdowns. It then calls initSession, and only if the session comes up does it
 * start push, image loading, event subscribers and the stale-content timer. initSession creates or
 * reuses the Session, reconciles its endpoint with the saved one, and feeds either the session or
 * an initialization error into ApplicationStateManager. After that, EventSubscriber reacts to
 * foreground, interactive, shutdown and stale-content events: it tells the native session when the
 * app becomes active and keeps the unsafe-shutdown counter up to date.
 */
package com.yahoo.iris.sdk;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.IrisException;
import com.yahoo.iris.lib.ModelException;
import com.yahoo.iris.lib.ReferenceHolder;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.SessionException;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.internal.Dispatch;
import com.yahoo.iris.lib.internal.Preconditions;
import com.yahoo.iris.sdk.events.UIShutdownOnSessionStateChangeEvent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.notifications.PushMessagingManager;
import com.yahoo.iris.sdk.utils.ApplicationForegroundDetector;
import com.yahoo.iris.sdk.utils.ApplicationInteractiveStateDetector;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.SessionDisconnectController;
import com.yahoo.iris.sdk.utils.TelemetryUtils;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;
import com.yahoo.iris.sdk.utils.account.IrisSessionProvider;
import com.yahoo.iris.sdk.utils.account.IrisSessionDelegate;
import com.yahoo.iris.sdk.utils.account.SessionEventDispatcher;
import com.yahoo.iris.sdk.utils.account.SessionStateFunc;
import com.yahoo.iris.sdk.utils.account.SessionStateHandler;
import com.yahoo.iris.sdk.utils.account.SessionStateListener;
import com.yahoo.iris.sdk.utils.config.ConfigManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.functions.action.Action;
import com.yahoo.iris.sdk.utils.image_loading.glide.IrisGlideModule;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;
import com.yahoo.iris.sdk.utils.injection.UserPreferences;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.platform.mobile.crt.service.push.PushService;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IrisSdk {
    /**
     * Looked up with e.getClass(), so only exact classes match. An IrisException subclass not
     * listed here returns null, which initSession replaces with UNKNOWN.
     */
    private static final android.support.v4.util.SimpleArrayMap<Class<? extends IrisException>,
            ApplicationStateManager.InitializationError> errorStateMap = new android.support.v4.util.SimpleArrayMap<>();

    static {
        errorStateMap.put(ModelException.class, ApplicationStateManager.InitializationError.OUT_OF_DISK_SPACE);
        errorStateMap.put(SessionException.class, ApplicationStateManager.InitializationError.NO_DATABASE_PATH);
        errorStateMap.put(IrisException.class, ApplicationStateManager.InitializationError.UNKNOWN);
    }

    dagger.Lazy<Action> actionProvider;

    /**
     * Logged as a handled exception when the stored unsafe-shutdown count reaches 3 or more, just
     * before the database is reset.
     */
    static final class UnsafeShutdownException extends Exception {
        UnsafeShutdownException(int count) {
            super(String.format(Locale.US,
                    "Unsafe shutdown count reached %d. Resetting client-lib database.",
                    count));
        }
    }

    static final String[] prefixes = { "com.android.", "android.os.", "android.app.", "android.database." };

    /**
     * A Scope that creates one shared Variable, maxStaleTime, from UnreadGroupCountSupplier for
     * the given globals.
     */
    static final class SessionVariables extends Scope {
        public final Variable<Long> maxStaleTime;

        public SessionVariables(Globals globals) {
            maxStaleTime = newSharedVariable(
                    UnreadGroupCountSupplier.create(globals));
        }
    }

    /**
     * 3 seconds, or 3000 ms: the delay before staleContentRunnable runs unless a
     * StaleContentShownEvent cancels it first.
     */
    private static final long startupTimeoutMillis = TimeUnit.SECONDS.toMillis(3);

    /**
     * Both flags are volatile so the unsynchronized first check in initialize sees writes made
     * inside the lock. sdkInitialized marks that startup has run; initialized holds its result.
     */
    private static volatile boolean initialized;
    private static volatile boolean sdkInitialized;

    /**
     * Assigned in initialize before injection and initSession. The static build-type helpers treat
     * a null instance as false.
     */
    private static IrisSdk instance;

    Releasable globals;

    dagger.Lazy<PushMessagingManager> pushMessagingManagerProvider;
    dagger.Lazy<ApplicationForegroundDetector> foregroundDetectorProvider;
    dagger.Lazy<ApplicationInteractiveStateDetector> interactiveDetectorProvider;

    dagger.Lazy<IrisSessionProvider> sessionProviderProvider;
    dagger.Lazy<IrisGlideModule.GlideDependencies> glideModuleProvider;
    dagger.Lazy<ApplicationStateManager> applicationStateProvider;

    dagger.Lazy<UserPreferences> userPreferencesProvider;
    dagger.Lazy<GlobalPreferences> unsafeShutdownProvider;

    dagger.Lazy<ConfigManager> configProvider;
    public dagger.Lazy<AccountCredentialsManager> accountEventsProvider;
    dagger.Lazy<EventBus> eventBusProvider;
    dagger.Lazy<ConnectionPool> connectionPoolProvider;
    dagger.Lazy<SessionDisconnectController> sessionDisconnectControllerProvider;
    public dagger.Lazy<ThreadUtils> threadUtilsProvider;
    dagger.Lazy<Handler> mainHandlerProvider;
    dagger.Lazy<Handler> delayedHandlerProvider;

    final public SdkConfig config;

    int activeCount = 0;

    /**
     * Copy-on-write sets, so iterating them is not disturbed by concurrent add or remove.
     */
    final Set<Object> startedListeners = new CopyOnWriteArraySet<>();
    final Set<Object> stoppedListeners = new CopyOnWriteArraySet<>();

    /**
     * Kept from initSession, which registers this listener in both the success and the error path.
     */
    private ApplicationStateManager.ListenerRegistration appStateSubscription;

    private IrisSdk(SdkConfig config) {
        this.config = config;
    }

    /**
     * Initializes the SDK; called from {@link Application#onCreate()}
     *
     * @param context the application context
     * @param config  the client configuration
     *
     * @return whether or not the application should continue initialization
     */
    public static boolean initialize(Context context, SdkConfig config) {
        // Double-checked locking: only the first call runs startup. Later calls return the stored
        // result and ignore their config argument.
        if (!sdkInitialized) {
            synchronized (IrisSdk.class) {
                if (!sdkInitialized) {
                    // Set before injection because initSession reads instance.config for the app
                    // id and build type.
                    IrisSdk sdk = instance = new IrisSdk(config);
                    Application application = (Application)context.getApplicationContext();
                    ComponentHolder.getComponent(application).injectSdk(sdk);

                    sdk.actionProvider.get().call();

                    Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();
                    // The new handler is given the previous default handler, so uncaught
                    // exceptions still reach it.
                    Thread.setDefaultUncaughtExceptionHandler(new UnsafeShutdownHandler(sdk, oldHandler));
                    sdk.threadUtilsProvider.get().init();
                    sdk.accountEventsProvider.get();

                    // Log all accounts currently on this device
                    if (IrisSdk.isDogfoodBuild() || IrisSdk.isDebugBuild()) {
                        Account[] accounts = AccountManager.get(application).getAccounts();
                        StringBuilder breadcrumbLog = new StringBuilder();
                        if (!com.yahoo.mobile.client.share.util.Utils.isEmptyArray(accounts)) {
                            for (Account account : accounts) {
                                if (breadcrumbLog.length() > 0) {
                                    breadcrumbLog.append(',');
                                }
                                breadcrumbLog.append(account.name);
                            }
                        }
                        YCrashManager.leaveBreadcrumb("Accounts: " + breadcrumbLog.toString());
                    }

                    // The counter goes up each time the app enters the foreground and is reset
                    // when it leaves, in EventSubscriber. A value of 3 or more therefore means
                    // three foreground entries without a clean return to background. The database
                    // is then reset and the counter cleared.
                    int unsafeShutdownCount = sdk.unsafeShutdownProvider.get().getUnsafeShutdownCount();
                    if(unsafeShutdownCount >= 3) {
                        YCrashManager.logHandledException(new UnsafeShutdownException(unsafeShutdownCount));
                        Session.resetDatabase(application);
                        sdk.unsafeShutdownProvider.get().resetUnsafeShutdownCount();
                    }

                    // Everything in this branch needs a live session. On failure, none of push,
                    // image loading or the event subscribers is set up.
                    if (sdk.initSession()) {
                        sdk.configProvider.get();
                        ConfigManager.noOpInit();

                        // init foreground detector before anything else
                        sdk.foregroundDetectorProvider.get();
                        // init push notifications
                        PushMessagingManager pushMessagingManager = sdk.pushMessagingManagerProvider.get();
                        // A stored notification cache version below 1 clears the cache once and
                        // then records the version, so later starts skip the clear.
                        if (1 > pushMessagingManager.foregroundDetector.get().getNotificationCacheVersion()) {
                            pushMessagingManager.notifier.clearNotificationCache();
                            pushMessagingManager.foregroundDetector.get().setNotificationCacheVersion();
                        }
                        LocalBroadcastManager.getInstance(pushMessagingManager.application)
                                .registerReceiver(new PushMessagingManager.GCMRegistrationReceiver(pushMessagingManager),
                                        new IntentFilter("com.yahoo.platform.mobile.messaging.GCM_REGISTRATION_RESULT"));
                        pushMessagingManager.pushService.get().watchNotifications((List) null, (PushService.NotificationListener) pushMessagingManager.pushHandler);

                        sdk.interactiveDetectorProvider.get();

                        IrisGlideModule.GlideDependencies glideDependencies = sdk.glideModuleProvider.get();
                        glideDependencies.settings.register(glideDependencies.subscriber);
                        sdk.eventBusProvider.get().register(sdk.new EventSubscriber());

                        SessionDisconnectController ui = sdk.sessionDisconnectControllerProvider.get();
                        ui.eventSourceProvider.get().register(ui.new ForegroundEventSubscriber());
                        ui.setAllowsDisconnectUnderLoad(true);

                        // Fails startup if the app did not override the file provider authority
                        // string with a value different from the default.
                        String irisProvider = application.getString(R.string.iris_file_provider_authority);
                        String defaultProvider = application.getString(R.string.default_iris_file_provider_authority);
                        if (irisProvider.equals(defaultProvider)) {
                            throw new IllegalStateException(
                                    "Your application must override the string resource 'iris_file_provider_authority' with a unique authority id, such as <your application id> + '.irisfileprovider'");
                        }

                        // Starts the stale-content timeout. The StaleContentShownEvent handler
                        // removes it if stale content is shown first.
                        sdk.delayedHandlerProvider.get().postDelayed(sdk.staleContentRunnable, startupTimeoutMillis);
                        initialized = true;

                    } else {
                        // sdkInitialized is still set below, so a failed start is not retried and
                        // every later call returns false.
                        initialized = false;
                    }

                    sdkInitialized = true;
                }
            }
        }
        return initialized;
    }

    /**
     * @return The singleton instance of IrisSdk
     */
    @SuppressWarnings("unused")
    public static IrisSdk getInstance() {
        return instance;
    }

    /**
     * @return If this is a debug build
     */
    public static boolean isDebugBuild() {
        return instance != null && instance.config.buildType == SdkConfig.BuildType.DEBUG;
    }

    /**
     * @return If this is a debug build or a dogfood build
     */
    public static boolean isDebugOrDogfood() {
        return isDebugBuild() || isDogfoodBuild();
    }

    /**
     * @return If this is a dogfood build
     */
    public static boolean isDogfoodBuild() {
        return instance != null && instance.config.buildType == SdkConfig.BuildType.DOGFOOD;
    }

    /**
     * @return If logging is enabled in SdkConfig
     */
    public static boolean isEnabled() {
        return instance != null && instance.config.enableLogging;
    }

    /**
     * Returns true when a session exists at the end, whether it was created here or already held
     * by the provider. Any IrisException is turned into an InitializationError instead of
     * propagating.
     */
    private boolean initSession() {
        ApplicationStateManager.InitializationError error;
        Session session = null;
        try {
            IrisSessionProvider sessionProvider = sessionProviderProvider.get();
            ConnectionPool connectionPool = connectionPoolProvider.get();
            // A provider that is already ready is reused; its existing session is taken and a
            // handled exception is logged.
            if (sessionProvider.sessionReady) {
                YCrashManager.logHandledException(new IllegalStateException("Session Provider already initialized"));
                session = sessionProvider.session;
            } else {
                // The flag is set before the build starts, so it stays true even if an
                // IrisException is thrown further down.
                sessionProvider.sessionReady = true;
                Session.SessionConfig.Builder sessionConfigBuilder = new Session.SessionConfig.Builder();
                // With an instance present, a RELEASE config gives buildType "release". Without
                // one, both values are null and the checkNotNull calls below reject them.
                sessionConfigBuilder.appId = instance != null ? instance.config.appName : null;
                sessionConfigBuilder.buildType = instance != null
                        ? instance.config.buildType.name().toLowerCase(Locale.US) : null;
                sessionConfigBuilder.packageName = "com.yahoo.mobile.client.android.mischief";
                sessionConfigBuilder.userAgent = "1.7.0";
                sessionConfigBuilder.buildNumber = 17430;
                Preconditions.checkNotNull(sessionConfigBuilder.appId);
                Preconditions.checkNotNull(sessionConfigBuilder.packageName);
                Preconditions.checkNotNull(sessionConfigBuilder.buildType);
                Preconditions.checkNotNull(sessionConfigBuilder.userAgent);
                Preconditions.checkNotNull(sessionConfigBuilder.buildNumber);
                // The endpoint the session opens on is the saved one.
                Session.Endpoint savedEndpoint = sessionProvider.resolveEndpoint();
                sessionConfigBuilder.endpointName = savedEndpoint.name;
                sessionConfigBuilder.serviceUrl = savedEndpoint.serviceUrl;
                sessionConfigBuilder.webUrl = savedEndpoint.webUrl;
                Session.SessionConfig sessionConfig = new Session.SessionConfig(sessionConfigBuilder);
                Session.initialize(sessionProvider.application.get(), sessionConfig, connectionPool);
                sessionProvider.session = Session.getInstance();

                // Compare the endpoint reported by the native session with the saved one
                Session current = sessionProvider.session;
                // The endpoint reported by the native session is rebuilt only when name, service
                // URL and web URL are all non-empty. The saved endpoint is reset only when that
                // endpoint exists and differs from it.
                String endpointName = current.nativeGetEndpointName(current.nativeRef);
                String serviceUrl = current.nativeGetEndpointServiceUrl(current.nativeRef);
                String webUrl = current.nativeGetEndpointWebUrl(current.nativeRef);
                Session.Endpoint endpoint;
                if (!TextUtils.isEmpty(endpointName) && !TextUtils.isEmpty(serviceUrl) && !TextUtils.isEmpty(webUrl)) {
                    Session.Endpoint.EndpointBuilder endpointBuilder = new Session.Endpoint.EndpointBuilder(endpointName);
                    endpointBuilder.serviceUrl = serviceUrl;
                    endpointBuilder.webUrl = webUrl;
                    endpoint = endpointBuilder.build();
                } else {
                    endpoint = null;
                }
                if (endpoint != null && !endpoint.equals(sessionProvider.resolveEndpoint())) {
                    sessionProvider.resetEndpoint();
                }

                ReferenceHolder scope = sessionProvider.sessionConfig;
                Session stateSession = sessionProvider.session;
                // The session state variable must exist before the observer is attached. The
                // delegate is assigned only after asserting that this runs on the main dispatch
                // thread.
                sessionProvider.sessionStateVar = Variable.create(scope, SessionStateFunc.create(stateSession));
                sessionProvider.eventBus.get().register(sessionProvider.eventHandler);
                Session listenedSession = sessionProvider.session;
                IrisSessionDelegate sessionListener = new IrisSessionDelegate(sessionProvider);
                Dispatch.main.assertOnThread();
                listenedSession.delegate = sessionListener;
                sessionProvider.sessionOptions =
                        sessionProvider.sessionStateVar.observe(new SessionStateListener(sessionProvider));
                sessionProvider.setContactSyncEnabled(false);
                session = sessionProvider.session;
            }
            error = null;
        } catch (IrisException e) {
            // The exception's exact class chooses the error. A class missing from the map falls
            // back to UNKNOWN.
            error = errorStateMap.get(e.getClass());
            if (!PreconditionUtils.checkNotNull(error, "Missing SessionInitializationErrorState from map")) {
                error = ApplicationStateManager.InitializationError.UNKNOWN;
            }
        }

        Variable sessionState = sessionProviderProvider.get().sessionStateVar;

        ApplicationStateManager applicationState = applicationStateProvider.get();
        // Checks that exactly one of two states holds: an error with no session and no state
        // variable, or no error with both present.
        PreconditionUtils.checkCondition(error != null && session == null && sessionState == null
                || error == null && session != null && sessionState != null,
                "Invalid initial state for ApplicationState");
        // On error, only the initialization error is recorded and the state recomputed. On
        // success, the session, its current state and a state observer are installed, plus the
        // dispatcher and the event-bus subscriber.
        if (error != null) {
            applicationState.initializationError = error;
            applicationState.updateState();
        } else {
            if (PreconditionUtils.checkAllNonNullOfTwo(session, sessionState,
                    "session and sessionState should be non-null")) {
                applicationState.session = session;
                applicationState.currentState = applicationState.getState();
                applicationState.stateHolder.add(
                        sessionState.observe(new SessionStateHandler(applicationState)));
            }
            applicationState.addListener(new SessionEventDispatcher(applicationState));
            applicationState.eventBus.register(applicationState.eventSubscriber);
        }
        // Runs in both outcomes, so this SDK listens for application state changes even after a
        // failed start.
        appStateSubscription = applicationStateProvider.get().addListener(new com.yahoo.iris.sdk.SessionStateListener(this));
        return error == null;
    }

    /**
     * Restarts the application
     *
     * @param context a Context
     */
    public static void restartApplication(Context context) {
        // Builds a restart task from the package's launch activity, starts it, then ends the
        // process with exit code 0, so nothing after this call runs.
        YCrashManager.leaveBreadcrumb("Restarting application. This should not show up in any handled exceptions.");
        PackageManager pm = context.getPackageManager();
        Intent packageIntent = pm.getLaunchIntentForPackage(context.getPackageName());
        ComponentName componentName = packageIntent.getComponent();
        context.startActivity(Intent.makeRestartActivityTask(componentName));
        Runtime.getRuntime().exit(0);
    }

    final void setLastActivityTime(long currentTime) {
        lastActivityTime = currentTime;

        for (Object obj : stoppedListeners) {
        }
    }

    private long lastActivityTime = 0;

    /**
     * Used for logging exceptions activating unread conversation count
     *
     * @param throwable the exception cause
     */
    static final void logCreationException(Throwable throwable) {
        // Writes to the log only when the level allows errors; the exception is always sent to
        // YCrashManager.
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.errorWithMessageAndThrowable("IrisSdk", "Exception creating UnreadConversationCountModel", throwable);
        }
        YCrashManager.logHandledException(throwable);
    }

    /**
     * Reads instance.config, so initialize must have run first.
     */
    public static Stoppable getCallback() {
        return instance.config.notificationListener;
    }

    /**
     * Registered on the event bus in initialize only after a successful session start. Sticky
     * events are delivered at registration, so the current foreground and interactive states
     * arrive at once.
     */
    public class EventSubscriber {

        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        @SuppressWarnings("unused")
        public void onEvent(ApplicationForegroundDetector.ApplicationForegroundStatusChange event) {
            // updateAppActive is called before the field is updated, because it compares the
            // stored old state with the new one.
            updateAppActive(event.foreground, interactiveState);
            foregroundState = event.foreground;

            // Entering the foreground increments the unsafe-shutdown count and leaving it resets
            // the count. A process that dies while in the foreground therefore leaves a non-zero
            // count for the next start.
            if (foregroundState) {
                unsafeShutdownProvider.get().incrementUnsafeShutdownCount();
            } else {
                if (Log.logLevel <= android.util.Log.DEBUG) {
                    Log.debug("IrisSdk", "Resetting unsafe shutdown count");
                }
                unsafeShutdownProvider.get().resetUnsafeShutdownCount();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        @SuppressWarnings("unused")
        public void onEvent(ApplicationInteractiveStateDetector.ApplicationInteractiveStateChange event) {
            // Same order as the foreground handler: compare first, then store.
            updateAppActive(foregroundState, event.interactive);
            interactiveState = event.interactive;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        @SuppressWarnings("unused")
        public void onEvent(UIShutdownOnSessionStateChangeEvent event) {
            // The listener is optional; with none set in the config the event is ignored.
            final SdkConfig.ShutdownListener shutdownListener = config.shutdownListener;
            if (shutdownListener != null) {
                shutdownListener.onShutdown();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        @SuppressWarnings("unused")
        public void onEvent(TelemetryUtils.StaleContentShownEvent event) {
            // Cancels the pending stale-content timeout posted at the end of initialize.
            delayedHandlerProvider.get().removeCallbacks(staleContentRunnable);
        }
    }

    public static class MaxStaleContentTimeExceededEvent {}

    private boolean foregroundState;
    private boolean interactiveState;
    /**
     * Created with this SDK when the object is built, so initialize can post it and the event
     * handler can remove the same Runnable.
     */
    private final Runnable staleContentRunnable = new MaxStaleTask(this);

    // Tells the session when the app switches between active and inactive
    private void updateAppActive(boolean foreground, boolean interactive) {
        boolean oldState = bothTrue(foregroundState, interactiveState);
        boolean newState = bothTrue(foreground, interactive);
        if (oldState != newState) {
            final Session session = Session.getInstance();
            Session.sendCallback(() -> {
                Dispatch.data.assertOnThread();
                session.nativeSetAppActive(session.nativeRef, newState);
            });
        }
    }

    private static boolean bothTrue(boolean a, boolean b) {
        return a && b;
    }
}
