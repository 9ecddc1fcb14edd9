/*
 * Connects the app to a native chat core. initialize runs on the main thread and sets things up in
 * order. It loads the native library and initializes the native environment. It posts the HTTP
 * client build to the data thread. It creates the storage directories and checks free space, and
 * last it constructs the Session instance, whose native handle backs every instance method. Static
 * state such as the application, config, directories and HTTP client is read by native code
 * through the @CalledByNative hooks; native code also calls back in to run actions, status
 * callbacks and crash breadcrumbs, while telemetry, close notices and delegate notifications are
 * posted to the main thread. Closing has two phases: native announces it, and the session finishes
 * only once every observer has been removed.
 */
package com.yahoo.iris.lib;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;

import com.valvatec.events.PrivacyEvents;
import com.valvatec.events.model.PrivacyEventBuilder;
import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.internal.Dispatch;
import com.yahoo.iris.lib.internal.LibraryLoader;
import com.yahoo.iris.lib.internal.Preconditions;
import com.yahoo.iris.lib.internal.Reachability;
import com.yahoo.iris.lib.utils.DeviceSettings;
import com.yahoo.iris.lib.utils.KeepAliveService;
import com.yahoo.iris.lib.utils.SyncNowJobService;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.network.HttpClients;
import com.yahoo.mobile.client.share.network.RetryInterceptor;
import com.yahoo.mobile.client.share.network.UserAgentInterceptor;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.telemetry.Telemetry;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

import org.chromium.base.CalledByNative;
import org.chromium.base.ObserverList;

public final class Session {
    /**
     * Set by initialize before the Session is constructed; the utilsHelper field initializer reads
     * it, so it must be non-null by then.
     */
    static Application application;
    private static Session instance;
    /**
     * Assigned by the task initialize posts to the data thread, so it stays null until that task
     * has run.
     */
    private static okhttp3.OkHttpClient httpClient;
    /**
     * Both directory paths are set only by ensurePaths, after both directories exist; native code
     * reads them through the getter hooks.
     */
    private static String databasesDirectory;
    private static String uploadsDirectory;
    private static Session.SessionConfig config;

    private final Actions actions = new Actions(this);

    public  final ConnectionWatcher connectionWatcher = new ConnectionWatcher();
    /**
     * Native session handle from nativeInit; nonzero once the constructor returns, and passed to
     * every instance native call.
     */
    public final long nativeRef;
    public Session.Delegate delegate;
    private final ScopedObject localeSubscription;
    private ObserverList<SessionObserver> observers = new ObserverList<>();
    /**
     * True from notifyWillClose until the last observer is gone and the native close has been
     * finished.
     */
    private boolean closing = false;
    /**
     * Built from the static application during construction, so initialize must assign application
     * before new Session runs.
     */
    public final DeviceSettings utilsHelper = new DeviceSettings(application);

    private static native void nativeInitEnvironment();
    private static native long nativeInit(String endpoint, String userAgent, String deviceVersion,
                                          String pushToken, String locale);
    public final native void nativeClose(long ref, Action0 cb);
    private native void nativeFinishClosing(long ref);
    private native int nativeGetConnectionState(long ref);
    private native int nativeGetSessionState(long ref);
    private native long nativeGetGlobals(long ref);
    public final native void nativeSetAllowsDisconnectUnderLoad(long ref, boolean allow);
    public final native void nativeSetContactSyncEnabled(long ref, boolean value);
    private native void nativeSetCookie(long ref, String value);
    final native String nativeGetCookie(long ref);
    public final native void nativeSetEndpoint(long ref, String endpointName, String serviceUrl, String webUrl,
                                               int maxConnections, boolean allowInsecureCertificates);
    public final native String nativeGetEndpointName(long ref);
    public final native String nativeGetEndpointServiceUrl(long ref);
    public final native String nativeGetEndpointWebUrl(long ref);
    public final native int nativeGetEndpointProtocolVersion(long ref);
    public final native void nativeOpen(long ref, StatusCallback cb);
    final native void nativeRefreshCookies(long ref, Action0 done);
    public final native void nativeSetAppActive(long ref, boolean value);
    private native void nativeSyncNow(long ref, StatusCallback cb);
    private static native void nativeLowLevelReset();
    final native String nativeGetCrumb(long ref);
    final native void nativeSetCrumb(long ref, String crumb);
    final native boolean nativeGetHasLocalChanges(long ref);
    private static native void nativeSendMessage(Action0 job);

    private static native void nativeSetLocale(String locale);
    private native void nativeSetMockResponse(long testServerRef, byte[] data);
    private static native void nativeForceCrash();

    private static native void nativeSendCallback(Action0 job);
    private static native void nativeAddCallback(Action0 job);

    /**
     * Runs on the main thread from initialize. It builds the user agent and the OS version string
     * (release "9" with SDK 28 gives "9/28"), then creates the native session. After that it
     * starts the connection watcher and the locale subscription.
     */
    private Session(Session.SessionConfig config) throws IrisException {
        // Calculate user agent
        StringBuilder userAgent = new StringBuilder(config.userAgent);
        // Integer.MAX_VALUE suppresses the build suffix: user agent "App/1.0" with build 42
        // becomes "App/1.0+42", while a builder left at its default 0 still yields "App/1.0+0".
        if (config.buildNumber != Integer.MAX_VALUE) {
            userAgent.append('+');
            userAgent.append(config.buildNumber);
        }

        // Calculate OS version
        String osVersion = Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT;

        com.google.android.gms.iid.InstanceID instanceID = com.google.android.gms.iid.InstanceID.getInstance(application);
        String pushToken = instanceID.getId();

        // Create native session object
        nativeRef = nativeInit(config.endpointName, userAgent.toString(), osVersion,
                com.google.android.gms.iid.InstanceID.a(pushToken), utilsHelper.locale.get());
        // A zero handle means the native side could not create the session; the exception is
        // reported to the crash manager before being thrown to initialize's caller.
        if (nativeRef == 0) {
            Exception exception = new IrisException("Unable to create session");
            YCrashManager.logHandledException(exception);
            throw (IrisException) exception;
        }

        getConnectionState();
        Reachability.init(application);

        // Start watching connection state
        connectionWatcher.start();

        // Subscribe to locale changes
        localeSubscription = utilsHelper.locale.observe(locale -> {
            // Forwards each later locale change to the native core; the locale current at
            // construction was already passed to nativeInit.
            Session.nativeSetLocale(locale);
        }, false);
    }

    /**
     * Must run on the main thread. The steps are ordered: the library loads before any native
     * call, and the directories and free space are checked before the Session is built. Each
     * failure is reported to the crash manager and then thrown. Calling it again overwrites the
     * static state and the instance.
     */
    public static void initialize(final Application application, final Session.SessionConfig config,
                                  ConnectionPool logInterceptor) throws IrisException {
        Dispatch.main.assertOnThread();
        Session.application = application;
        Session.config = config;

        // Must precede every native method call, which would otherwise fail with
        // UnsatisfiedLinkError.
        LibraryLoader.load(application);

        // Initialize native environment
        nativeInitEnvironment();

        // Initialize http client on data thread
        Dispatch.data.post(() -> {
            // Runs later on the data thread, so initialize may return before httpClient is set.
            Context ctx = Session.application;
            Dispatch.data.assertOnThread();
            try {
                // Initialize security provider
                com.google.android.gms.security.ProviderInstaller.installIfNeeded(ctx);
            } catch (com.google.android.gms.common.GooglePlayServicesRepairableException | com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {
                // A Play services failure is only logged; the HTTP client is still built
                // afterwards.
                if (Log.logLevel <= android.util.Log.DEBUG) {
                    Log.debugWithThrowable("Session", "ProviderInstaller could not install", e);
                }
            }
            ctx = ctx.getApplicationContext();
            List<okhttp3.Interceptor> interceptors = new ArrayList<>();
            // Add retry interceptor
            interceptors.add(RetryInterceptor.create(ctx, Telemetry.getInstance(), 1));
            // Add user agent interceptor
            interceptors.add(new UserAgentInterceptor(config.serviceUrl, config.userAgent,
                    config.buildNumber));
            // Connect, read and write timeouts are set to 15 s, 130 s and 20 s.
            okhttp3.OkHttpClient.Builder builder = HttpClients.create(interceptors).newBuilder().
                    connectTimeout(15L, TimeUnit.SECONDS).
                    readTimeout(130L, TimeUnit.SECONDS).
                    writeTimeout(20L, TimeUnit.SECONDS);
            // The optional shared connection pool replaces the client's own.
            if (logInterceptor != null) {
                builder.connectionPool(logInterceptor);
            }
            httpClient = builder.build();
        });

        Exception ex;
        // ensurePaths must succeed first, because hasEnoughSpace reads the databasesDirectory it
        // sets.
        if (!ensurePaths(application)) {
            ex = new SessionException("Unable to get database path");
            YCrashManager.logHandledException(ex);
            throw (SessionException) ex;
        }

        if (!hasEnoughSpace(databasesDirectory)) {
            ex = new ModelException("Not enough space to create database");
            YCrashManager.logHandledException(ex);
            throw (ModelException) ex;
        }

        // Initialize session on main thread
        instance = new Session(config);

        // Delete old iris database
        sendCallback(() -> {
            // syncNow asserts the data thread, so this job must be run on it.
            instance.syncNow((StatusCallback) null);

            // Deletes a database file named "iris" from the app's default database location.
            // delete returns false when the file is absent, so the debug line appears only when a
            // file was removed.
            File oldDatabaseFile = application.getDatabasePath("iris");
            if (oldDatabaseFile.delete() && Log.logLevel <= android.util.Log.DEBUG) {
                Log.debug("Session", "Deleted old database: " + oldDatabaseFile);
            }
        });
    }

    /**
     * Returns the instance built by initialize, which is checked for null first.
     */
    public static Session getInstance() {
        Preconditions.checkNotNull(instance);
        return instance;
    }

    /**
     * Data-thread only; cb is handed to the native sync together with the session handle.
     */
    public final void syncNow(StatusCallback cb) {
        Dispatch.data.assertOnThread();
        nativeSyncNow(nativeRef, cb);
    }

    public final Session.SessionState getState() {
        // Maps the native code through SessionState.fromCode, so only codes 0 to 3 are valid.
        return Session.SessionState.fromCode(nativeGetSessionState(nativeRef));
    }

    public final boolean isOpen() {
        return Session.SessionState.OPEN == getState();
    }

    public final Session.ConnectionState getConnectionState() {
        // Maps through ConnectionState.fromCode, so only codes 0 to 5 are valid.
        return Session.ConnectionState.fromCode(nativeGetConnectionState(nativeRef));
    }

    public final Globals getGlobals() {
        Dispatch.data.assertOnThread();
        // Wraps the native globals handle via Globals.FACTORY, on the data thread only.
        return Globals.FACTORY.create(nativeGetGlobals(nativeRef));
    }

    public final Actions getActions() {
        Dispatch.data.assertOnThread();
        return actions;
    }

    public final static class SessionConfig {
        public final String endpointName;
        public final String serviceUrl;
        public final String webUrl;
        public final String userAgent;
        public final String appId;
        /**
         * Boxed copy of the builder's int, so it is never null here.
         */
        public final Integer buildNumber;
        /** The app's package and build type (e.g. "release"). */
        public final String packageName;
        public final String buildType;

        public SessionConfig(Session.SessionConfig.Builder b) {
            this.endpointName = b.endpointName;
            this.serviceUrl = b.serviceUrl;
            this.webUrl = b.webUrl;
            this.userAgent = b.userAgent;
            this.appId = b.appId;
            this.buildNumber = b.buildNumber;
            this.packageName = b.packageName;
            this.buildType = b.buildType;
        }

        public final static class Builder {
            public String endpointName;
            public String serviceUrl;
            public String webUrl;
            public String userAgent;
            public String appId;
            /**
             * Defaults to 0; set Integer.MAX_VALUE to keep the build number out of the session's
             * user agent.
             */
            public int buildNumber;
            public String packageName;
            public String buildType;

            public Builder() {}
        }
    }

    /**
     * A list of colony connection states.
     */
    public enum ConnectionState {
        NONE(0),
        OFFLINE(1),
        CONNECTING(2),
        UNAVAILABLE(3),
        SYNCING(4),
        IDLE(5);

        public final int code;

        ConnectionState(int value) {
            this.code = value;
        }

        /**
         * Indexes values() directly, so each code must equal the constant's ordinal, as declared.
         * A code of 4 gives SYNCING, and anything outside 0 to 5 throws
         * ArrayIndexOutOfBoundsException.
         */
        public static Session.ConnectionState fromCode(int code) {
            return values()[code];
        }
    }

    /**
     * A list of session states.
     */
    public enum SessionState {
        OPENING(0),
        OPEN(1),
        CLOSING(2),
        CLOSED(3);

        private final int code;

        SessionState(int value) {
            this.code = value;
        }

        /**
         * Same ordinal lookup as ConnectionState.fromCode: 1 gives OPEN, and anything outside 0 to
         * 3 throws.
         */
        public static Session.SessionState fromCode(int code) {
            return values()[code];
        }
    }

    /**
     * Watches reachability for the owning session and may hold a keep-alive lock; the Session
     * constructor starts it.
     */
    public final class ConnectionWatcher {
        final Session session = Session.this;
        public Variable<Integer> reachability;
        public ScopedObject subscription;
        KeepAliveService.KeepAliveLock keepAlive;

        private ConnectionWatcher() {
        }

        /**
         * A second call returns early while a subscription exists. Otherwise the reachability
         * variable is built from a ReferenceHolder and ConnectionStateFunc, and
         * ConnectionStateHandler observes it.
         */
        public final void start() {
            if (subscription != null) {
                return;
            }
            reachability = Variable.create(new ReferenceHolder(), new ConnectionStateFunc(this));
            subscription = reachability.observe(new ConnectionStateHandler(this));
        }

        /**
         * Only releases the keep-alive lock; the subscription stays, so a later start returns
         * early.
         */
        public final void stop() {
            if (keepAlive == null) {
                return;
            }
            keepAlive.close();
            keepAlive = null;
        }
    }

    public interface Delegate {
        void onError(Throwable t);
        void onCookieInvalid();
    }

    public interface SessionObserver {
    }

    /**
     * Main-thread only; returns null before initialize has run.
     */
    public static SessionConfig getConfig() {
        Dispatch.main.assertOnThread();
        return config;
    }

    /**
     * Main-thread only; the cookie must be non-null.
     */
    public final void setCookie(String cookie) {
        Dispatch.main.assertOnThread();
        Preconditions.checkNotNull(cookie);
        nativeSetCookie(nativeRef, cookie);
    }

    public final void addObserver(SessionObserver obs) {
        // Observers may be added only while the session is OPEN, not while it is opening or
        // closing.
        Preconditions.checkState(getState() == SessionState.OPEN);
        observers.addObserver(obs);
    }

    public final void removeObserver(Session.SessionObserver observer) {
        // Removing the last observer while closing completes the pending native close.
        observers.removeObserver(observer);
        maybeFinishClosing();
    }

    /**
     * Hands a callback to the native side to be run there.
     */
    public static void sendCallback(Action0 cb) {
        Preconditions.checkNotNull(cb);
        nativeSendCallback(cb);
    }

    public final void sendAction(Action1<Actions> cb) {
        Preconditions.checkNotNull(cb);
        // Wraps the action together with this session in a SessionFetchTask before handing it to
        // native code.
        nativeSendCallback(new SessionFetchTask(this, cb));
    }

    /**
     * Behaves exactly like sendCallback.
     */
    public static void dispatchCallback(Action0 cb) {
        Preconditions.checkNotNull(cb);
        nativeSendCallback(cb);
    }

    /**
     * Uses the native add path instead of send and, unlike sendCallback, does not check cb for
     * null.
     */
    public static void addCallback(Action0 cb) {
        nativeAddCallback(cb);
    }

    /**
     * Creates iris-core/uploads and iris-core/db under the app files directory, and accepts
     * directories that already exist. On any failure it logs, reports to the crash manager and
     * returns false, and both path fields keep their previous values.
     */
    private static boolean ensurePaths(final Context c) {
        try {
            File rootDir = new File(c.getFilesDir(), "iris-core");
            File uploadsDir = new File(rootDir, "uploads");
            File databasesDir = new File(rootDir, "db");

            if (!uploadsDir.isDirectory() && !uploadsDir.mkdirs()) {
                throw new Exception("Failed to create uploads directory: " + uploadsDir);
            }
            if (!databasesDir.isDirectory() && !databasesDir.mkdirs()) {
                throw new Exception("Failed to create databases directory: " + databasesDir);
            }

            uploadsDirectory = uploadsDir.getAbsolutePath();
            databasesDirectory = databasesDir.getAbsolutePath();
        } catch (Throwable ex) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("Session", "Error generating paths", ex);
            }
            YCrashManager.logHandledException(ex);
            return false;
        }
        return true;
    }

    private static boolean hasEnoughSpace(String databasesDirectory) {
        long availableSpace;
        try {
            StatFs stats = new StatFs(databasesDirectory);
            // Free bytes are block size times available blocks: 4096-byte blocks with 4096 free
            // give exactly 16,777,216, which just passes. Any StatFs failure counts as not enough
            // space.
            availableSpace = stats.getBlockSizeLong() * stats.getAvailableBlocksLong();
        } catch (Throwable ex) {
            YCrashManager.logHandledException(ex);
            return false;
        }

        // At least 16 MiB must be free
        return availableSpace >= 16777216L;
    }

    public static void reportError(Throwable t) {
        // Posted to the main thread; the error is dropped if no delegate is set.
        notifyDelegate(delegate -> delegate.onError(t), "of error");
    }

    @CalledByNative
    private static void invokeAction(Action0 cb) {
        try {
            cb.call();
        } catch (Throwable ex) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("Session", "Exception raised when running action", ex);
            }
        }
    }

    @CalledByNative
    private static void invokeCallback(StatusCallback cb, int statusCode) {
        try {
            // The native status code is converted with Status.fromCode; any exception from that
            // conversion or from the callback is only logged.
            cb.call(Status.fromCode(statusCode));
        } catch (Throwable ex) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("Session", "Exception raised when running action", ex);
            }
        }
    }

    @CalledByNative
    public static String getUploadsDirectory() {
        return uploadsDirectory;
    }

    @CalledByNative
    public static String getDatabasesDirectory() {
        return databasesDirectory;
    }

    @CalledByNative
    public static String encodeUrlQueryComponent(String component) {
        try {
            // Form-encodes with UTF-8, so "a b&c" yields "a+b%26c". Any exception, such as from a
            // null input, returns an empty string.
            return URLEncoder.encode(component, "UTF-8");
        } catch (Throwable ex) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("Session", "Exception raised when encoding input: " + component, ex);
            }
            return "";
        }
    }

    @CalledByNative
    private static String getFilePathForUri(String uriStr) {
        try {
            // Returns an empty string if the URI cannot be parsed or resolved to a path.
            return MediaSource.resolveFileUri(Uri.parse(uriStr)).getPath();
        } catch (Throwable ex) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("Session", "Exception while resolving URI to path", ex);
            }
            return "";
        }
    }

    /**
     * Performs a low level reset of the native database.
     *
     * @param context to use to get the directory paths.
     */
    public static void resetDatabase(Context context) {
        // The directory fields must be set before the native reset. The method loads the library
        // itself, so it can run without initialize.
        if (!ensurePaths(context)) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.error("Session", "Unable to generate database path. Aborting low level reset.");
            }
            return;
        }
        LibraryLoader.load(context);
        nativeLowLevelReset();
    }

    public static Context getApplicationContext() {
        return application;
    }

    public static okhttp3.OkHttpClient getHttpClient() {
        return httpClient;
    }

    private void maybeFinishClosing() {
        // Finishes the native close only once, because closing is cleared before
        // nativeFinishClosing, so later observer removals do nothing.
        if (closing && observers.isEmpty()) {
            closing = false;
            nativeFinishClosing(nativeRef);
        }
    }

    @CalledByNative
    private static boolean equalObjects(Object a, Object b) {
        // Null-safe equality for native code: two nulls are equal, and a null never equals a
        // non-null.
        return a == b || (a != null && a.equals(b));
    }

    @CalledByNative
    private static void logTelemetry(String spaceid, long item) {
        // The event is logged on the main thread, not on the native caller's thread.
        Dispatch.main.post(() -> PrivacyEvents.logEventForSpace(
                spaceid,
                item,
                PrivacyEventBuilder.create()));
    }

    @CalledByNative
    private static void leaveBreadcrumb(String breadcrumb) {
        // Breadcrumbs that arrive before the crash manager has started are dropped.
        if (YCrashManager.isStarted()) {
            YCrashManager.leaveBreadcrumb(breadcrumb);
        }
    }

    @CalledByNative
    private static void notifyWillClose() {
        // On the main thread, marks the session closing, which must not already be set, and
        // finishes at once if no observers remain. Otherwise the close completes when
        // removeObserver empties the list.
        Dispatch.main.post(() -> {
            Session ms = getInstance();
            Preconditions.checkState(!ms.closing);
            ms.closing = true;
            for (Session.SessionObserver o : ms.observers) {
            }
            ms.maybeFinishClosing();
        });
    }

    @CalledByNative
    private static void notifyCookieInvalid() {
        notifyDelegate(Session.Delegate::onCookieInvalid, "cookie is invalid");
    }

    private static void notifyDelegate(Action1<Session.Delegate> fn, String string) {
        // The delegate is read when the task runs, not when it is posted. A null delegate is
        // skipped, and any throwable, including one from getInstance, is logged.
        Dispatch.main.post(() -> {
            try {
                Session.Delegate delegate = Session.getInstance().delegate;
                if (Log.logLevel <= android.util.Log.DEBUG) {
                    Log.debug("Session", "Notifying delegate " + string);
                }
                if (delegate != null) {
                    fn.call(delegate);
                }
            } catch (Throwable ex) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.errorWithMessageAndThrowable("Session", "Exception raised in callback", ex);
                }
            }
        });
    }

    @CalledByNative
    private static void logHandledException(String message) {
        YCrashManager.logHandledException(new Exception(message));
    }

    @CalledByNative
    private static void scheduleSyncOnceConnected() {
        SyncNowJobService.schedule(Session.application);
    }

    /**
     * Defines all colony endpoints
     */
    public final static class Endpoint {
        public final static Session.Endpoint PROD;
        public final static Session.Endpoint DEV;
        public final static Session.Endpoint[] VALUES;

        static {
            // PROD must be assigned before VALUES is built, because createDevEndpoint copies
            // PROD.webUrl.
            EndpointBuilder prodBuilder = new EndpointBuilder("mischief-prod");
            prodBuilder.serviceUrl = "https://prod.chat.example/mischief-prod";
            prodBuilder.webUrl = "https://web.chat.example";
            PROD = prodBuilder.build();
            EndpointBuilder devBuilder = new EndpointBuilder("dev");
            devBuilder.serviceUrl = "https://gateway-dev.chat.example/mischief";
            devBuilder.webUrl = "https://web.chat.example";
            DEV = devBuilder.build();
            // PROD comes first, then DEV, then the endpoints made by createDevEndpoint.
            VALUES = new Session.Endpoint[]{
                    PROD,
                    DEV,
                    createDevEndpoint("experimental"),
                    createDevEndpoint("alpha"),
                    createDevEndpoint("bravo"),
                    createDevEndpoint("charlie"),
                    createDevEndpoint("alex-dev"),
                    createDevEndpoint("blake-dev"),
                    createDevEndpoint("casey-dev"),
                    createDevEndpoint("drew-dev"),
                    createDevEndpoint("emery-dev")
            };
        }

        private static Session.Endpoint createDevEndpoint(String name) {
            EndpointBuilder builder = new EndpointBuilder(name);
            // The service URL is the dev base URL with the name appended as its last path segment.
            builder.serviceUrl = "https://dev.chat.example/" + name;
            builder.webUrl = PROD.webUrl;
            return builder.build();
        }

        public final String name;
        public final String serviceUrl;
        public final String webUrl;
        public final int maxConnections;
        public final boolean allowInsecure;

        private Endpoint(String name, String serviceUrl, String webUrl, int maxConnections, boolean allowInsecure) {
            this.name = name;
            this.serviceUrl = serviceUrl;
            this.webUrl = webUrl;
            this.maxConnections = maxConnections;
            this.allowInsecure = allowInsecure;
        }

        @Override
        public final String toString() {
            return name;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Session.Endpoint endpoint = (Session.Endpoint) o;
            // Compares all five fields; hashCode hashes the same five, so the two stay consistent.
            return allowInsecure == endpoint.allowInsecure && maxConnections == endpoint.maxConnections && Objects.equals(name, endpoint.name) && Objects.equals(serviceUrl, endpoint.serviceUrl) && Objects.equals(webUrl, endpoint.webUrl);
        }

        @Override
        public final int hashCode() {
            return Objects.hash(name, serviceUrl, webUrl, allowInsecure, maxConnections);
        }

        public final static class EndpointBuilder {
            public String serviceUrl;
            public String webUrl;
            /**
             * Defaults to 12 connections with allowInsecure false.
             */
            public int maxConnections = 12;
            private boolean allowInsecure = false;
            private final String name;

            public EndpointBuilder(String name) {
                this.name = name;
            }

            public final Session.Endpoint build() {
                // Rejects a null or empty name or serviceUrl; webUrl may be left null.
                Preconditions.checkArgument(!TextUtils.isEmpty(name));
                Preconditions.checkArgument(!TextUtils.isEmpty(serviceUrl));
                return new Session.Endpoint(name, serviceUrl, webUrl, maxConnections, allowInsecure);
            }
        }
    }
}
