/*
 * Keeps a single process-wide account controller for the device's accounts of the configured type,
 * built once through getInstance from the application context. Construction reads app settings,
 * creates the notification channel, starts push and lifecycle tracking, and then either loads the
 * last active user's Y/T cookies into the analytics cookie jar or, when logged out, prefetches the
 * web sign-in page on a background thread. Device accounts from the Android AccountManager are
 * wrapped as AccountImpl objects and cached in accountCache by name. The current user name, the
 * F/FS cookies and the "zt" suppression list are stored in the package-named SharedPreferences.
 * signIn tries a zero-tap sign-in for a lone eligible account and otherwise starts
 * startSignInFlow, which opens the SSO or web sign-in activity with request code 921.
 */
package com.yahoo.mobile.client.share.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.CookieManager;

import com.valvatec.core.HeaderProvider;
import com.valvatec.core.LifecycleRegistry;
import com.valvatec.events.PrivacyEvents;
import com.valvatec.events.model.PrivacyEventBuilder;
import com.yahoo.comet.RegistrationResultRunnable;
import com.yahoo.comet.CometChannelType;
import com.yahoo.comet.CometClient;
import com.yahoo.comet.CometErrorCode;
import com.yahoo.comet.CometLog;
import com.yahoo.comet.MainThreadRunner;
import com.yahoo.push.client.RegistrationResultListener;
import com.yahoo.push.client.PushMessageListener;
import com.yahoo.push.client.RegistrationCallback;
import com.yahoo.push.client.NotificationError;
import com.yahoo.push.client.PushRegistration;
import com.yahoo.push.client.model.CookieCredentials;
import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.android.snoopy.YIDCookie;
import com.yahoo.mobile.client.android.snoopy.YI13nHolder;
import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.account.avatar.NotificationHelper;
import com.yahoo.mobile.client.share.account.controller.AccountConstants;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.controller.ClientIdGenerator;
import com.yahoo.mobile.client.share.account.controller.CredentialFilter;
import com.yahoo.mobile.client.share.account.controller.TelemetryLogger;
import com.yahoo.mobile.client.share.account.controller.activity.AccountHolder;
import com.yahoo.mobile.client.share.account.controller.activity.BaseWebViewActivity;
import com.yahoo.mobile.client.share.account.controller.activity.SSOActivity;
import com.yahoo.mobile.client.share.account.controller.activity.SignInWebActivity;
import com.yahoo.mobile.client.share.account.intent.SignUpIntent;
import com.yahoo.mobile.client.share.account.intent.TrapsIntent;
import com.yahoo.mobile.client.share.account.model.QueryParams;
import com.yahoo.mobile.client.share.account.c.a.ResponseException;
import com.yahoo.mobile.client.share.network.HttpClients;
import com.yahoo.mobile.client.share.network.RetryInterceptor;
import com.yahoo.mobile.client.share.telemetry.Telemetry;
import com.yahoo.mobile.client.share.util.HtmlEntities;
import com.yahoo.mobile.client.share.util.Utils;
import com.yahoo.platform.mobile.crt.service.push.ErrorCode;
import com.yahoo.platform.mobile.crt.service.push.PushConfig;
import com.yahoo.platform.mobile.crt.service.push.PushService;
import com.yahoo.platform.mobile.crt.service.push.PushServiceProvider;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Main class in charge of communication between the Yahoo Accounts and the outside world. Use this class to create
 * UI that allows users to sign in to Yahoo through your app.
 * <p/>
 * The initial user experience is provided by {@link #launchSignIn(Activity)}. The sign-in user interface will include
 * screens for getting credentials and sign up options.
 * <p/>
 * Calling {@link #addListener(ResultCallback)} to add the listeners that listen on any add, remove or update action.
 * before launching the sign-in intent if you need to perform any action on account sign in flow.
 */
public class AccountManager2 implements AccountController, AppLockManager.LockStateListener {

    final protected static String TAG = "AccountManager";

    /**
     * SDK name read from a string resource and reported to NetworkClient along with the version,
     * app id and configName.
     */
    public final String sdkName;
    public final String sdkVersion;
    /**
     * Stored app id from the default preferences, or the APP_ID_LOGIN resource when the stored
     * value is blank; getAccount passes it to every account lookup.
     */
    public final String appId;
    public final String configName;
    /**
     * Read once at construction; while no user is signed in, this flag or FORCE_SIGNIN_PREFETCH
     * starts the sign-in page prefetch.
     */
    private boolean mandatorySignIn;
    /**
     * Set in setUpSdk before push is enabled, because sendMembershipNotification reads its
     * inForeground flag.
     */
    public AppLifecycleHandler lifecycleTracker;
    // application context
    public Context appContext;
    /**
     * Pending sign-in tasks keyed by account id.
     */
    Map<String, SignInManager> taskMap;
    /**
     * Holds ResultCallback listeners behind weak references; see addListener and removeListener.
     */
    public ListenerRegistry listeners;
    /**
     * Starts open. sendCookieBroadcast closes it when it asks other apps for the F cookie and
     * opens it again when the ordered broadcast finishes, so code waiting on it blocks only while
     * that request is in flight.
     */
    ConditionVariable cookieFetchGate;
    /**
     * Same open/close protocol as cookieFetchGate, but for the FS cookie request.
     */
    ConditionVariable secureCookieFetchGate;
    private static boolean initialized = false;
    private static String signInUrlCache;
    /**
     * Each of these three locks guards the lazy creation of one field only: okHttpClient,
     * webClient and featureFlags in that order.
     */
    private final Object okHttpLock = new Object();
    private final Object webClientLock = new Object();
    private final Object featureFlagsLock = new Object();
    private FeatureConfig featureFlags;
    private NetworkClient webClient;
    private okhttp3.OkHttpClient okHttpClient;
    /**
     * Name of the account whose Y/T cookies were last pushed to the analytics cookie jar.
     * setYi13nCookieJar compares it so that renew and clear requests act only on the active
     * account.
     */
    private String activeAccountName;
    public boolean singleUserMode;
    // the account manager that has the information about the android accounts and authentication system of this device
    private AccountManager androidAccountManager;
    // local cache of accounts.
    AccountRegistry accountCache;
    /**
     * Null until setPushService receives a push service; subscribeToPush and unsubscribePush do
     * nothing while it is null.
     */
    private PushRegistry pushRegistry;
    private SnoopyReporter cookieJar;
    /**
     * Resolved once from preferences and then kept for the life of the process, so changing the
     * stored login environment later does not change the host until restart.
     */
    private static String loginHost;
    private static String editHost;
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile AccountManager2 instance;
    private TrapManager privacyTrapManager;
    /**
     * Volatile for the double-checked creation in getNoticeManager.
     */
    private volatile GlobalNoticesManager noticeManager;
    /**
     * Caller callback from the latest signIn call. ActivityCallback delivers one success or error
     * to it and then sets it to null, so a later signIn replaces any callback that has not yet
     * fired.
     */
    public AccountEvents pendingCallback;
    private ImageLoader localStore;
    private AppLockManager sessionManager;

    /**
     * Runs the whole SDK start-up in a fixed order: keys, settings, caches, notification channel,
     * push client, setUpSdk, and then a logged-in or logged-out branch. Each branch finishes the
     * cold-start telemetry with a state attribute of logged_in or logged_out.
     */
    private AccountManager2(Context context) {
        TelemetryLogger telemetryLogger = TelemetryLogger.getInstance();
        telemetryLogger.start("asdk_cold_startup");
        telemetryLogger.startTimer("asdk_setup_ms");

        // Must run before any AccountConstants key is read, including the cookie keys that
        // setUpSdk clears on first launch.
        AccountConstants.initKeys(context);

        appContext = context;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);

        // The APP_ID_LOGIN resource is both the default for a missing preference and the fallback
        // for a stored blank value, so appId is never the blank string.
        String storedId =
                prefs.getString(appContext.getString(R.string.YAHOO_ACCOUNT_PREFERENCES_KEY_APP_ID_LOGIN),
                        appContext.getString(R.string.APP_ID_LOGIN));
        if (Utils.isNullOrBlankText(storedId)) {
            appId = appContext.getString(R.string.APP_ID_LOGIN);
        } else
            appId = storedId;

        configName = AccountUtils.getAppVersion(context);

        sdkName = context.getString(R.string.ACCOUNT_SDK_NAME);
        sdkVersion = "12.0.1";

        mandatorySignIn = context.getResources().getBoolean(R.bool.ENABLE_MANDATORY_SIGNIN);

        singleUserMode = context.getResources().getBoolean(R.bool.ACCOUNT_SINGLE_USER);

        androidAccountManager = AccountManager.get(context);

        accountCache = new AccountRegistry();
        taskMap = new HashMap<>();
        // Created open (true) so a wait on either gate returns at once until a cookie request
        // actually closes it.
        cookieFetchGate = new ConditionVariable(true);
        secureCookieFetchGate = new ConditionVariable(true);
        cookieJar = new SnoopyReporter();
        listeners = new ListenerRegistry();


        // The notification channel is skipped only when the app is known to target an SDK below Android 8.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Defaults to true, so a failing package lookup still ends with the channel being
            // created.
            boolean createNotificationChannel = true;
            try {
                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();
                if (packageManager != null && packageName != null && !packageName.isEmpty()) {
                    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                    if (packageInfo != null && packageInfo.applicationInfo != null
                            && packageInfo.applicationInfo.targetSdkVersion < Build.VERSION_CODES.O) {
                        createNotificationChannel = false;
                    }
                }
            } catch (PackageManager.NameNotFoundException | RuntimeException ex) {
                // report the failure; the channel is still created
                Map<String, String> params = new HashMap<>();
                // Package-manager failures are reported as a privacy event carrying the SDK name
                // with a "2" suffix, the version and the exception class name.
                params.put("asdk_name", context.getString(R.string.ACCOUNT_SDK_NAME) + "2");
                params.put("asdk_ver", "12.0.1");
                params.put("asdk_package_manager_error_type", ex.getClass().getName());
                PrivacyEvents.logEventForSpace("asdk_package_manager_error", 1L, PrivacyEventBuilder.create().setParams(params));
            }

            // The channel uses high importance with lights, vibration and private lock-screen
            // visibility; creating a channel with an id that already exists does not make a second
            // one.
            if (createNotificationChannel) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel notificationChannel = new NotificationChannel(
                        "account_sdk_notification_channel",
                        context.getString(R.string.yahoo_account_notification_channel_name),
                        NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription(context.getString(R.string.yahoo_account_notification_channel_description));
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        //register Comet
        CometClient.init(appContext, CometLog.LogLevel.ERROR);

        // setUpSdk already calls instance methods such as getAccount and collectAccounts on this
        // object, so every field they read has to be set above this line.
        setUpSdk();

        // Published before the checks below, so a getInstance call reached from the rest of the
        // constructor returns this object instead of starting a second construction.
        instance = this;

        telemetryLogger.stopTimer("asdk_setup_ms");

        // getCurrentUserId can also clear a stored user whose device account no longer exists; in
        // that case this branch is skipped and the logged-out path runs.
        String lastActiveUserId = getCurrentUserId();
        if (!Utils.isNullOrBlankText(lastActiveUserId)) {
            Account2 currentAccount = getAccount(lastActiveUserId);
            long currentCookiesCreateTime = currentAccount.getTimestamp();

            telemetryLogger.addAttribute("asdk_state", "logged_in");

            // Type 0 makes this account the active one in the analytics cookie jar. The account's
            // crumb is used as its id, and nothing changes if its Y or T cookie is blank.
            setYi13nCookieJar(0, currentAccount.getCrumb(), (AccountImpl) currentAccount);

            telemetryLogger.finish(context);

            // update user info
            if (System.currentTimeMillis() >= currentCookiesCreateTime) {
                currentAccount.setListener(accountListener);
            }
        } else {
            // The prefetch runs only when no user is signed in and either mandatory sign-in or
            // FORCE_SIGNIN_PREFETCH is enabled.
            boolean isPrefetch = context.getResources().getBoolean(R.bool.FORCE_SIGNIN_PREFETCH);
            if (mandatorySignIn || isPrefetch) {
                // Builds the same web sign-in URL the sign-in screen uses and fetches it once in
                // the background. The response text is not kept; only the start, finish or error
                // analytics events record the outcome.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //build url
                        Uri signInUri = Uri.parse(getWebLoginUrl(appContext));
                        Uri.Builder builder = signInUri.buildUpon();
                        QueryParams params = new QueryParams(AccountManager2.this);
                        // Fixed query pairs from the YAHOO_ACCOUNT_SIGN_IN_SIGN_UP_PARAMS array
                        // are added first, then .done, aembed and, when configured, .partner.
                        params.putAllPairs(appContext.getResources()
                                .getStringArray(R.array.YAHOO_ACCOUNT_SIGN_IN_SIGN_UP_PARAMS));
                        params.put(".done", BaseWebViewActivity.getSlccUrl());
                        params.put("aembed", "1");
                        String partner = appContext.getString(R.string.ACCOUNT_SIGNIN_PARTNER);
                        if (!Utils.isNullOrBlankText(partner)) {
                            params.put(".partner", partner);
                        }
                        params.appendTo(builder);

                        // set headers for request
                        Map<String, String> headers = new HashMap<>();
                        // Sends whatever B/F/FS cookies getCookieHeader can build; with none
                        // stored the header value is an empty string.
                        headers.put("Cookie", getCookieHeader());

                        // The device id header is added only when the DEVICE_SIGNALS feature is
                        // enabled, as the Base64 form of the generated client id.
                        if (getFeatureFlags().isEnabled(FeatureConfig.Feature.DEVICE_SIGNALS)) {
                            ClientIdGenerator generator = new ClientIdGenerator(appContext);
                            headers.put("asdk-device-id", AccountUtils.base64Encode(generator.generateClientId()));
                        }

                        EventParams eventParams = new EventParams();
                        eventParams.put("a_path", signInUri.getPath());
                        logAnalyticsEvent("asdk_web_sign_in_prefetch_start", eventParams);

                        try {
                            // fetch url
                            getWebClient().fetchText(builder.toString(), headers);
                            logAnalyticsEvent("asdk_web_sign_in_prefetch_finish", eventParams);
                        } catch (ResponseException e) {
                            EventParams errorEventParams = new EventParams();
                            errorEventParams.put("a_err_code", e.errorType);
                            errorEventParams.put("a_err_desc", e.toString());
                            logAnalyticsEvent("asdk_web_sign_in_prefetch_error", errorEventParams);
                        }
                    }
                });
                // Runs at maximum thread priority.
                thread.setPriority(Thread.MAX_PRIORITY);
                thread.start();
            }

            telemetryLogger.addAttribute("asdk_state", "logged_out");
            telemetryLogger.finish(context);
        }
    }

    /**
     * Origin of the sign-in service stand-in on this machine, for example http://127.0.0.1:8123,
     * set with the yahoo.account.login.host system property; null when the service hosts are used.
     */
    public static Uri getLoginStandIn() {
        // Reads the yahoo.account.login.host system property each time it is called, so setting or
        // clearing the property takes effect on the next call; a blank value counts as unset.
        String origin = System.getProperty("yahoo.account.login.host");
        return Utils.isNullOrBlankText(origin) ? null : Uri.parse(origin);
    }

    /** Scheme of the login, edit and api login hosts: the stand-in's, else https. */
    public static String getLoginScheme() {
        Uri standIn = getLoginStandIn();
        return standIn != null ? standIn.getScheme() : "https";
    }

    /** Host of the login api, which the stand-in answers for too. */
    public static String getApiLoginHost() {
        Uri standIn = getLoginStandIn();
        return standIn != null ? standIn.getEncodedAuthority() : "api.login.yahoo.com";
    }

    /**
     * Get the edit host for the current login environment
     *
     * @param context - Application Context
     * @return edit host
     */
    public static String getEditHost(Context context) {
        // The sign-in stand-in set for this machine answers for the edit host too.
        Uri standIn = getLoginStandIn();
        if (standIn != null) {
            return standIn.getEncodedAuthority();
        }
        // Resolved on first call from the stored login environment, with the LOGIN_ENVIRONMENT
        // resource as default. For example "beta" maps to the beta edit host, while a blank,
        // unknown or "bvt6" value maps to the default edit host.
        if (editHost == null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String storedEnv =
                    prefs.getString(context.getString(R.string.YAHOO_ACCOUNT_PREFERENCES_KEY_LOGIN_ENVIRONMENT),
                            context.getString(R.string.LOGIN_ENVIRONMENT));
            if (Utils.isNullOrBlankText(storedEnv)) {
                editHost = "edit.yahoo.com";
            } else if ("alpha".equals(storedEnv)) {
                editHost = "alpha.edit.yahoo.com";
            } else if ("bvt".equals(storedEnv)) {
                editHost = "bvt.edit.yahoo.com";
            } else if ("beta".equals(storedEnv)) {
                editHost = "beta.edit.yahoo.com";
            } else if ("gamma".equals(storedEnv)) {
                editHost = "gamma.edit.yahoo.com";
            } else if ("test".equals(storedEnv)) {
                editHost = "test-login.corp.example";
            } else {
                editHost = "edit.yahoo.com";
            }
        }
        return editHost;
    }

    /**
     * Get the Login host for current environment (beta/gamma/bvt/release)
     *
     * @param context - Application Context
     * @return login host
     */
    public static String getLoginHost(Context context) {
        // When the login host property is set, its authority wins over the cached environment host
        // on every call.
        Uri standIn = getLoginStandIn();
        if (standIn != null) {
            return standIn.getEncodedAuthority();
        }
        // Same environment mapping as getEditHost plus "bvt6"; the result is cached in the static
        // field and never re-read.
        if (loginHost == null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String storedEnv =
                    prefs.getString(context.getString(R.string.YAHOO_ACCOUNT_PREFERENCES_KEY_LOGIN_ENVIRONMENT),
                            context.getString(R.string.LOGIN_ENVIRONMENT));
            if (Utils.isNullOrBlankText(storedEnv)) {
                loginHost = "login.yahoo.com";
            } else if ("alpha".equals(storedEnv)) {
                loginHost = "alpha.login.yahoo.com";
            } else if ("bvt".equals(storedEnv)) {
                loginHost = "bvt.login.yahoo.com";
            } else if ("bvt6".equals(storedEnv)) {
                loginHost = "bvt6.login.yahoo.com";
            } else if ("beta".equals(storedEnv)) {
                loginHost = "beta.login.yahoo.com";
            } else if ("gamma".equals(storedEnv)) {
                loginHost = "gamma.login.yahoo.com";
            } else if ("test".equals(storedEnv)) {
                loginHost = "test-login.corp.example";
            } else {
                loginHost = "login.yahoo.com";
            }
        }
        return loginHost;
    }

    /**
     * Get the Web Login URL for current environment (beta/gamma/bvt/release)
     *
     * @param context - application context
     * @return web login url
     */
    public static String getWebLoginUrl(Context context) {
        Uri standIn = getLoginStandIn();
        if (standIn != null) {
            return standIn.buildUpon().appendEncodedPath("m").toString();
        }
        // ACCOUNT_WEBLOGIN_URL is a format string whose single placeholder receives the login host
        // for the current environment.
        return String.format(context.getString(R.string.ACCOUNT_WEBLOGIN_URL), getLoginHost(context));
    }

    /*
     * Returns whether the AccountManager instance has been built.
     */
    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Returns the AccountManager singleton instance. Creates an instance if it doesn't exist yet.
     */
    public static AccountController getInstance(Context context) {
        // Null is rejected before the lock. Only the application context is kept, so the singleton
        // holds no reference to an Activity.
        if (context == null)
            throw new IllegalArgumentException("Context cannot be null");
        // Double-checked locking: the unsynchronized read is cheap once the volatile instance
        // exists, and the second check under the class lock stops two threads from both
        // constructing.
        if (instance == null) {
            synchronized (AccountManager2.class) {
                if (instance == null) {
                    instance = new AccountManager2(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public FeatureConfig getFeatureFlags() {
        // Built lazily under featureFlagsLock. The field is not volatile, so other threads rely on
        // the lock path to see the constructed object.
        if (this.featureFlags == null) {
            synchronized (this.featureFlagsLock) {
                if (this.featureFlags == null) {
                    this.featureFlags = new FeatureConfig(this.appContext);
                }
            }
        }
        return this.featureFlags;
    }

    public NetworkClient getWebClient() {
        // Creates the client under webClientLock and calls getOkHttpClient inside it, so the lock
        // order is webClientLock then okHttpLock; no shown method takes them in the reverse order.
        if (this.webClient == null) {
            synchronized (this.webClientLock) {
                if (this.webClient == null) {
                    this.webClient = new NetworkClient(
                            this.appContext, this.getOkHttpClient(), this.sdkName, this.sdkVersion, this.appId, this.configName);
                }
            }
        }
        return this.webClient;
    }

    public okhttp3.OkHttpClient getOkHttpClient() {
        if (this.okHttpClient == null) {

            synchronized (this.okHttpLock) {
                if (this.okHttpClient == null) {

                    List<okhttp3.Interceptor> interceptors = new ArrayList<>();
                    // Every request passes through a RetryInterceptor created with the app
                    // context, the Telemetry instance and the value 0.
                    interceptors.add(RetryInterceptor.create(
                            this.appContext, Telemetry.getInstance(), 0));

                    // The response cache lives in the app's cache directory, with its byte size
                    // taken from an integer resource.
                    long okHttpCacheSizeBytes = this.appContext.getResources().getInteger(R.integer.yahoo_account_okhttp_cache_size);
                    okhttp3.Cache cache = new okhttp3.Cache(this.appContext.getCacheDir(), okHttpCacheSizeBytes);

                    okhttp3.OkHttpClient.Builder builder = HttpClients
                            .create(interceptors)
                            .newBuilder()
                            .cache(cache);
                    // Connections are limited to the MODERN_TLS and COMPATIBLE_TLS specs.
                    builder.connectionSpecs(Arrays.asList(new okhttp3.ConnectionSpec[]{okhttp3.ConnectionSpec.MODERN_TLS, okhttp3.ConnectionSpec.COMPATIBLE_TLS}));
                    this.okHttpClient = builder.build();
                }
            }
        }
        return this.okHttpClient;
    }

    private void setPushService(PushService pushService) {
        // With no push service, pushRegistry stays null and every later push call becomes a no-op.
        if (pushService == null) {
            Log.e(TAG, "setPushService(): Null push service - Unable to enable push for logged in users.");
            return;
        }
        // instantiate a new push registry
        pushRegistry = new PushRegistry(appContext, pushService);
        // Subscribe for all the active users
        Set<Account2> accounts = collectAccounts(true);
        if (accounts == null || accounts.isEmpty())
            return;
        for (Account2 acc : accounts) {
            // Each active account is subscribed to its membership topic and then sent a membership
            // notification, which does nothing unless the app is in the foreground.
            if (acc.isActive()) {
                subscribeToPush((AccountImpl) acc);
                // send a membership notification
                sendMembershipNotification((AccountImpl) acc);
            }
        }
        Log.i(TAG, "Push Enabled for all the logged in users");
    }

    private void setUpSdk() {
        // We can not assume cookie jar fully initialized when app launches,
        // so send the logged out fc and fsc broadcast first.
        String savedFCookie = getFCookie();
        // A blank stored F cookie triggers a request broadcast with no value; this closes
        // cookieFetchGate until other apps answer with one.
        if (Utils.isNullOrBlankText(savedFCookie)) {
            sendCookieBroadcast("fc", null);
        }

        String savedFSCookie = getFSCookie();
        if (Utils.isNullOrBlankText(savedFSCookie)) {
            sendCookieBroadcast("fsc", null);
        }

        // perform eco-system related migration step.
        // step1: migrate first launch flag from package related name to generic name.
        SharedPreferences sharedPreferences = appContext
                .getSharedPreferences("asdk_shared_preferences", Context.MODE_PRIVATE);
        // Older builds kept the flag in a file named after the package; it is copied to the shared
        // file the first time this runs.
        SharedPreferences packageSharedPreferences = appContext
                .getSharedPreferences(Utils.getPackageName(appContext), Context.MODE_PRIVATE);

        boolean isFirstLaunch;
        // Example: on the first run after the migration the shared file has no key, so the package
        // file's value is used and copied over only if that file has the key. When neither file
        // has it, the default true counts as a first launch.
        if (sharedPreferences.contains("first_launch")) {
            isFirstLaunch = sharedPreferences.getBoolean("first_launch", true);
        } else {
            isFirstLaunch = packageSharedPreferences.getBoolean("first_launch", true);
            if (packageSharedPreferences.contains("first_launch")) {
                sharedPreferences.edit().putBoolean("first_launch", isFirstLaunch).commit();
            }
        }
        // Writing false with a synchronous commit means the cookie clearing below happens on only
        // one launch.
        if (isFirstLaunch) {
            sharedPreferences.edit().putBoolean("first_launch", false).commit();
        }

        // clear the used cookies info by users
        if (isFirstLaunch) {
            // On first launch the five stored cookie values are cleared on every device account of
            // the configured type, so data left from an earlier install is not reused.
            Account[] systemAccounts = getSystemAccounts();
            if (!Utils.isEmptyArray(systemAccounts)) {
                for (Account act : systemAccounts) {
                    androidAccountManager.setUserData(act, AccountConstants.yCookieKey, null);
                    androidAccountManager.setUserData(act, AccountConstants.tCookieKey, null);
                    androidAccountManager.setUserData(act, AccountConstants.sslCookieKey, null);
                    androidAccountManager.setUserData(act, AccountConstants.tceKey, null);
                    androidAccountManager.setUserData(act, AccountConstants.authCookieKey, null);
                }
            }
        }

        // finish the incompleted data retrieving job
        Runnable refreshRunnable = new RefreshIncompleteAccountsRunnable(this);
        // Runs on a plain background thread and is not joined, so the rest of start-up does not
        // wait for it.
        new Thread(refreshRunnable).start();

        // Must come before setPushService below, since sendMembershipNotification reads
        // lifecycleTracker.inForeground.
        lifecycleTracker = new AppLifecycleHandler(new AccountHolder(this));
        ((Application) appContext).registerActivityLifecycleCallbacks(new AppLifecycleTracker(lifecycleTracker));

        // Asks the provider for a push service on the GCM messaging channel; a null result is
        // logged and push stays disabled.
        PushService pushService = PushServiceProvider.getInstance(appContext, PushConfig.MessagingChannel.GCM);
        setPushService(pushService);

        // Register for the header provider
        requestParamsProvider = new HeaderProvider() {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> requestParams = new HashMap<>();
                String deviceId = AccountUtils.getDeviceId(appContext);
                requestParams.put("account_key_device_id", deviceId);
                return requestParams;
            }
        };

        LifecycleRegistry.register(requestParamsProvider);
    }

    /**
     * Header provider registered with LifecycleRegistry in setUpSdk.
     */
    HeaderProvider requestParamsProvider;

    @Override
    public boolean isLoggedIn() {
        // isLoggedIn reports whether a current account is signed in.
        return !Utils.isNullOrBlankText(getCurrentUserId());
    }

    @Override
    public void setLockOnLaunch(boolean value) {
        // Flag index 0 is the lock-on-launch flag and index 1 the lock-on-screen-off flag, in both
        // setAccountFlag and isAccountFlagSet.
        setAccountFlag(0, value);
    }

    @Override
    public void setLockOnScreenOff(boolean value) {
        setAccountFlag(1, value);
    }

    /**
     * Applies the flag to every device account, registered or not, and writes only to accounts
     * whose value differs; with no accounts nothing is written.
     */
    private void setAccountFlag(int flag, boolean enable) {
        Set<Account2> accounts = collectAccounts(true);
        if (Utils.isEmptyCollection(accounts)) {
            return;
        }
        for (Account2 account : accounts) {
            if (((AccountImpl) account).getLockFlag(flag) != enable) {
                ((AccountImpl) account).setLockFlag(flag, enable);
            }
        }
    }

    @Override
    public boolean getLockOnLaunch() {
        return isAccountFlagSet(0);
    }

    @Override
    public boolean getLockOnScreenOff() {
        return isAccountFlagSet(1);
    }

    /**
     * Reports true when any single account has the flag set, so the getters can be true while
     * other accounts have it cleared.
     */
    private boolean isAccountFlagSet(int flag) {
        Set<Account2> accounts = collectAccounts(true);
        if (!Utils.isEmptyCollection(accounts)) {
            for (Account2 act : accounts) {
                if (((AccountImpl) act).getLockFlag(flag)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Passes false as the second argument of AccountUtils.logEvent; event names and parameters go
     * through unchanged.
     */
    static void logAnalyticsEvent(String eventName, EventParams eventParams) {
        AccountUtils.logEvent(eventName, false, eventParams);
    }

    /*
     * Gets the B/F/FS cookies as a cookie header.
     */
    String getCookieHeader() {
        // Each non-blank value is followed by AccountConstants.SEPARATOR, so a non-empty result
        // ends with a separator, and with no cookies the result is the empty string, not null.
        String bCookie = getBcookie();
        String fCookie = getFCookie();
        String fsCookie = getFSCookie();

        StringBuilder cookieHeaderBuilder = new StringBuilder();
        if (!Utils.isNullOrBlankText(bCookie)) {
            cookieHeaderBuilder.append(bCookie).append(AccountConstants.SEPARATOR);
        }
        if (!Utils.isNullOrBlankText(fCookie)) {
            cookieHeaderBuilder.append(fCookie).append(AccountConstants.SEPARATOR);
        }
        if (!Utils.isNullOrBlankText(fsCookie)) {
            cookieHeaderBuilder.append(fsCookie).append(AccountConstants.SEPARATOR);
        }
        return cookieHeaderBuilder.toString();
    }

    /**
     * Sets the logged out cookies to Apps.
     *
     * @param cookieName  cookie name
     * @param cookieValue cookie value
     */
    private void sendCookieBroadcast(final String cookieName, final String cookieValue) {
        // Works in two modes. With a blank value it asks other apps for the named cookie: the gate
        // closes now and the final receiver reopens it and saves any cookie returned in the result
        // extras. With a value it announces that cookie, and the final receiver does nothing.
        if (Utils.isNullOrBlankText(cookieName)) {
            return;
        }
        // Only the names "fc" and "fsc" have gates; any other name is still broadcast but closes
        // nothing.
        if (Utils.isNullOrBlankText(cookieValue)) {
            if ("fc".equals(cookieName)) {
                cookieFetchGate.close();
            } else if ("fsc".equals(cookieName)) {
                secureCookieFetchGate.close();
            }
        }
        // As the result receiver of an ordered broadcast it runs after all other receivers have
        // had the chance to change the result extras.
        BroadcastReceiver cookieReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Utils.isNullOrBlankText(cookieValue)) {
                    String cookie = getResultExtras(true).getString(cookieName);
                    if ("fc".equals(cookieName)) {
                        // The gate reopens even when no app supplied a cookie, so waiters are not
                        // blocked forever.
                        cookieFetchGate.open();
                    } else if ("fsc".equals(cookieName)) {
                        secureCookieFetchGate.open();
                    }
                    if (!Utils.isNullOrBlankText(cookie)) {
                        saveCookie(cookieName, cookie);
                    }
                }
            }
        };
        // The extras carry the cookie name as "cn" and, in announce mode only, the value as "cv".
        Bundle extras = new Bundle();
        extras.putString("cn", cookieName);
        if (!Utils.isNullOrBlankText(cookieValue)) {
            extras.putString("cv", cookieValue);
        }

        Intent intent = new Intent("com.yahoo.android.account.cookie");
        // Only receivers holding the permission from AccountConstants.getPermissionText receive
        // it; the initial result code is RESULT_OK and the result data is null.
        appContext.sendOrderedBroadcast(intent,
                AccountConstants.getPermissionText(appContext),
                cookieReceiver,
                null,
                Activity.RESULT_OK,
                null,
                extras);
    }

    /*
     * Remove an IAccount from the local cache.
     */
    void removeAccountFromCache(String userId) {
        AccountRegistry cache = accountCache;
        if (userId != null) {
            if (cache.accounts.get(userId) != null) {
                cache.accounts.remove(userId);
            }
            for (Map.Entry<String, Account2> entry : cache.accounts.entrySet()) {
                Account2 value = entry.getValue();
                if (value == null) {
                    cache.accounts.remove(entry.getKey());
                    continue;
                }
                if (userId.equals(value.getCrumb())) {
                    cache.accounts.remove(entry.getKey());
                    continue;
                }
                if (userId.equals(value.getGuid())) {
                    cache.accounts.remove(entry.getKey());
                }
            }
        }
    }

    @Override
    public Account2 getAccount(String userId) {
        // Every lookup uses this app's appId; see getOrCreateAccount for validation and caching.
        return getOrCreateAccount(userId, appId);
    }

    /*
     * Returns the cached account for the user name, creating and caching it when missing.
     */
    private Account2 getOrCreateAccount(String username, String appId) {
        // Null and blank names or app ids throw IllegalArgumentException with a message that tells
        // null apart from empty.
        if (Utils.isNullOrBlankText(username)) {
            String errorTxt = username == null ? "Username cannot be null" : "Username cannot be empty";
            throw new IllegalArgumentException(errorTxt);
        }
        if (Utils.isNullOrBlankText(appId)) {
            String errorTxt = appId == null ? "APP ID cannot be null" : "APP ID cannot be empty";
            throw new IllegalArgumentException(errorTxt);
        }
        AccountImpl impl = null;
        // Lookup and insert happen under the cache lock, so two threads asking for the same name
        // get the same AccountImpl.
        synchronized (accountCache) {
            impl = (AccountImpl) accountCache.findAccount(username);
            // A cached account is returned at once, so the cookie-jar step below runs only when
            // the object is first created.
            if (impl != null) return impl;

            impl = new AccountImpl(username, appContext, this);
            accountCache.putAccount(username, impl);
        }
        // Type 2 clears the analytics cookie jar, but only when this name is the active account
        // name.
        if (!impl.isActive()) {
            setYi13nCookieJar(2, username, impl);
        }
        return impl;
    }

    /**
     * Get B cookie from local cache
     */
    static String getBcookie() {
        // Returns the value with a "B=" prefix, for example "B=abc" for the value abc; a missing
        // value logs asdk_ywa_null_bcookie and returns null.
        String yidCookie = YIDCookie.getCookieValue();
        if (Utils.isNullOrBlankText(yidCookie)) {
            AccountUtils.logEvent("asdk_ywa_null_bcookie", false, null);
            return null;
        }
        return "B=" + yidCookie;
    }

    private static String buildBCookieHeader() {
        // Builds a full Set-Cookie style string with name, expiry, path and domain, each part
        // joined by AccountConstants.SEPARATOR; it returns null when there is no cookie or its
        // value is blank.
        HttpCookie yidCookie = YIDCookie.getYidCookie();
        if (yidCookie == null || Utils.isNullOrBlankText(yidCookie.getValue())) {
            return null;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date expiry;
        // Example: a max age of 3600 seconds gives an expiry one hour from now, while a max age of
        // zero or less uses the current time.
        if (yidCookie.getMaxAge() > 0) {
            expiry = new Date(System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(yidCookie.getMaxAge()));
        } else {
            expiry = new Date();
        }
        String date;
        // From Android 8.0 java.time formats the expiry, using whole epoch seconds, so
        // milliseconds are dropped; older versions use SimpleDateFormat with the same pattern, GMT
        // zone and US locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter formatter2 = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            ZonedDateTime zTime = ZonedDateTime.ofInstant(Instant.ofEpochSecond(TimeUnit.MILLISECONDS.toSeconds(expiry.getTime())), ZoneId.of(TimeZone.getTimeZone("GMT").getID()));
            date = formatter2.format(zTime);
        } else {
            date = formatter.format(expiry);
        }

        return "B=" + yidCookie.getValue()
                + AccountConstants.SEPARATOR + "expires=" + date
                + AccountConstants.SEPARATOR + "path=" + yidCookie.getPath()
                + AccountConstants.SEPARATOR + "domain=" + yidCookie.getDomain();
    }

    /**
     * Get F cookie from local cache
     */
    String getFCookie() {
        // The stored string is prefixed with "F=" so HttpCookie.parse sees a named cookie, and
        // only the value of the first parsed cookie is returned; null means no accepted cookie is
        // stored.
        String cookieString = readFCookieString();
        if (!Utils.isNullOrBlankText(cookieString)) {
            List<HttpCookie> cookies = HttpCookie.parse("F=" + cookieString);
            return cookies.get(0).getValue();
        }

        return null;
    }

    private String readFCookieString() {
        SharedPreferences sp = appContext.getSharedPreferences(Utils.getPackageName(appContext),
                Context.MODE_PRIVATE);
        // A missing key reads as the empty string, and only strings accepted by
        // AccountUtils.isYahooCookie are returned; anything else yields null.
        String cookie = sp.getString("fc", "");

        if (AccountUtils.isYahooCookie(cookie)) return cookie;
        return null;
    }

    /*
     * Get FS cookie from local cache
     */
    String getFSCookie() {
        // Same parsing as getFCookie, using an "FS=" prefix on the string stored under "fsc".
        String cookieString = readFSCookieString();
        if (!Utils.isNullOrBlankText(cookieString)) {
            List<HttpCookie> cookies = HttpCookie.parse("FS=" + cookieString);
            return cookies.get(0).getValue();
        }
        return null;
    }

    /**
     * Set FS cookie value to local cache
     *
     * @param cookie - FS cookie string
     */
    public void setSecureCookie(String cookie) {
        // Stored under the "fsc" key through saveCookie, so values rejected by isYahooCookie are
        // dropped without notice; no broadcast is sent.
        saveCookie("fsc", cookie);
    }

    private String readFSCookieString() {
        SharedPreferences sp = appContext.getSharedPreferences(Utils.getPackageName(appContext),
                Context.MODE_PRIVATE);
        String cookie = sp.getString("fsc", "");

        if (AccountUtils.isYahooCookie(cookie)) return cookie;
        return null;
    }

    /**
     * Save the cookie value to local cache.
     *
     * @param key         cookie key
     * @param cookieValue cookie value
     */
    void saveCookie(String key, String cookieValue) {
        // A blank key is ignored. A blank value is written as given, which clears the cookie in
        // effect, because readFCookieString and readFSCookieString reject it.
        if (Utils.isNullOrBlankText(key)) {
            return;
        }
        // only empty values or Yahoo cookies are stored
        if (!Utils.isNullOrBlankText(cookieValue) && !AccountUtils.isYahooCookie(cookieValue)) {
            return;
        }

        SharedPreferences sp = appContext.getSharedPreferences(Utils.getPackageName(appContext),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, cookieValue);
        // apply() writes to disk asynchronously; the in-memory preferences show the new value
        // right away.
        edit.apply();
    }

    public void signOutAccount(String userId, boolean signOutAll, int reason) {
        // The event's a_err is 1 when signing out everywhere and 100 otherwise; the event is
        // logged only if performSignOut returns true.
        int errorCode = 1;
        if (!signOutAll) {
            errorCode = 100;
        }
        if (performSignOut(userId, appId, reason)) {
            EventParams eventParams = new EventParams();
            eventParams.put("a_method", "signout_app");
            eventParams.put("a_err", errorCode);
            AccountUtils.logEvent("asdk_signout", signOutAll, eventParams);
        }
    }

    /**
     * Sign out the user with given user name
     *
     * @param username - account name
     */
    boolean performSignOut(String username, String appId, int reason) {
        // Returns false only when the name or app id is invalid; otherwise it runs every step
        // below and returns true.
        AccountImpl account = null;
        try {
            account = (AccountImpl) getOrCreateAccount(username, appId);
        } catch (IllegalArgumentException e) {
            return false;
        }
        // to save current user id (guid) for send logout broadcast.
        String guid = account.getGuid();

        // account not linked with app, just send broadcast
        if (!account.isActive()) {
            // An inactive account is only toggled when it is registered, and only a set-changed
            // broadcast goes out, not the signed-out one.
            if (account.isRegistered()) {
                account.toggleEnabled();
            }
            AccountBroadcasts.sendAccountBroadcast(appContext, new Intent("com.yahoo.android.account.set.changed"));
        } else {
            // send signed out broadcast
            AccountBroadcasts.SignOutInfo signOutInfo = new AccountBroadcasts.SignOutInfo(guid, reason);
            Intent signedOutIntent = new Intent("com.yahoo.android.account.signed.out");
            signedOutIntent.putExtra("accountName", signOutInfo.accountName);
            signedOutIntent.putExtra("signOutReason", signOutInfo.reason);
            signedOutIntent.setFlags(Intent.FLAG_RECEIVER_FOREGROUND);
            AccountBroadcasts.sendAccountBroadcast(appContext, signedOutIntent);
        }

        // clear the current user if it is this account
        String currentAccount = getCurrentUserId();
        // removeAccount with an empty name clears the stored current user and resets the analytics
        // cookie jar.
        if (Utils.equal(currentAccount, account.getUsername())) {
            removeAccount("");
        }

        // The crumb is the id passed to unsubscribePush, which looks the account up again through
        // getAccount.
        unsubscribePush(account.getCrumb());

        // remove local cookie information
        account.unregisterAppId(true, appId);

        // add the account to the suppression list
        toggleAccountSuppression(account.getCrumb(), false);
        // Purge cookies from Ywa when Signing out.
        setYi13nCookieJar(2, username, account);

        return true;
    }

    /**
     * sign in the acccount
     *
     * @param username - Sign in name
     */
    SignInHandler.SignInState runSignIn(String username, SignInManager.SignInRunner task) throws SignInHandler.SignInException {
        // A task that is already stopped returns FAILURE before any account is created or looked
        // up.
        if (task != null && task.isStopped()) {
            return SignInHandler.SignInState.FAILURE;
        }

        AccountImpl account = (AccountImpl) getAccount(username);
        SignInHandler.SignInState state = account.signIn(username, task);

        // SUCCESS and SCRUMB_FETCH make the account active in the analytics cookie jar; every
        // other state resets the jar if the account was active.
        if (state != SignInHandler.SignInState.SUCCESS && state != SignInHandler.SignInState.SCRUMB_FETCH) {
            setYi13nCookieJar(2, account.getCrumb(), account);
        } else {
            setYi13nCookieJar(0, account.getCrumb(), account);
        }

        return state;
    }

    public String fetchSlccCookie(String slcc, BaseWebViewActivity.LoginTask task) throws SignInHandler.SignInException {
        // Throws for a blank slcc or a null task, and returns null at once if the task is already
        // cancelled.
        if (Utils.isNullOrBlankText(slcc)) {
            throw new IllegalArgumentException("slcc can not be empty");
        }
        if (task == null) {
            throw new IllegalArgumentException("slccLoginTask can not be null");
        }
        if (task.isCancelled()) {
            return null;
        }
        Account2 account = getAccount(slcc);

        SignInHandler handler = ((AccountImpl) account).getSignInHandler();

        // The slcc string is also used as the account name for the lookup above; the handler
        // returns the signed-in account, or null.
        AccountImpl user = handler.signIn(slcc);
        // A cancellation that arrives during sign-in undoes the app registration just made, so a
        // cancelled login leaves no registered session.
        if (task.isCancelled()) {
            if (user != null) {
                user.unregisterAppId(true, appId);
            }
            return null;
        }

        if (user != null) {
            return user.getCrumb();
        } else {
            return null;
        }
    }

    /**
     * The type selects the action: 0 makes accountId active and loads its cookies, 1 reloads
     * cookies only if accountId is already active, and 2 clears the jar only if accountId is
     * active. Any other type does nothing.
     */
    protected void setYi13nCookieJar(int type, String accountId, AccountImpl account) {
        if (account == null) {
            Log.e(TAG, "Unable to set YI13N cookie jar: the IAccount object is null.");
            return;
        }
        String yCookie = account.getYCookie();
        String tCookie = account.getTCookie();
        // For types other than 2, a blank Y or T cookie returns before the account id is checked,
        // so neither the active name nor the jar changes.
        if (type != 2) {
            if (Utils.isNullOrBlankText(yCookie)) {
                Log.e(TAG, "Unable to set YI13N cookie jar: the Y cookie is either null or empty.");
                return;
            }
            if (Utils.isNullOrBlankText(tCookie)) {
                Log.e(TAG, "Unable to set YI13N cookie jar: the T cookie is either null or empty.");
                return;
            }
        } else {
            // A clear needs no cookies, so both are dropped and the checks above are skipped.
            tCookie = null;
            yCookie = null;
        }
        if (Utils.isNullOrBlankText(accountId)) {
            Log.e(TAG, "Unable to set YI13N cookie jar: the yahooId is either null or empty.");
            return;
        }
        String previousActiveAccount = activeAccountName;
        switch (type) {
            case 0:
                // set the active account name
                activeAccountName = accountId;
                updateCookieJar(yCookie, tCookie, "NEW COOKIE");
                break;
            case 1:
                // Example: if the active name is "alice", a renew for "bob" is ignored and a renew
                // for "alice" reloads her cookies.
                if (accountId.equals(previousActiveAccount)) {
                    updateCookieJar(yCookie, tCookie, "RENEW COOKIE");
                }
                break;
            case 2:
                // if logout user is active user, then reset the cookie jar. Otherwise, should not update.
                if (accountId.equals(previousActiveAccount)) {
                    activeAccountName = null;
                    resetCookieJar();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Strips each cookie's name by splitting once on "=", so "Y=v=1&n=2" gives "v=1&n=2"; a
     * non-blank cookie therefore has to contain "=". Blank inputs pass through unchanged.
     */
    private void updateCookieJar(String yCookie, String tCookie, String updateType) {
        String y = yCookie;
        String t = tCookie;
        if (!Utils.isNullOrBlankText(y)) {
            String[] valueStrings2 = y.split("=", 2);
            y = valueStrings2[1];
        }
        if (!Utils.isNullOrBlankText(t)) {
            String[] valueStrings2 = t.split("=", 2);
            t = valueStrings2[1];
        }

        // Reports the Y and T values to SnoopyReporter; null values, as sent by resetCookieJar,
        // clear them.
        SnoopyReporter.reportEvent("Y", y);
        SnoopyReporter.reportEvent("T", t);
        Log.d(TAG, "Updated Cookie Jar for type [ " + updateType + "] for account [" + activeAccountName + "].");
    }

    private static void resetCookieJar() {
        SnoopyReporter.reportEvent("Y", null);
        SnoopyReporter.reportEvent("T", null);
        Log.d(TAG, "Reset Cookie Jar");
    }

    @Override
    public Set<Account2> getAccounts() {
        // Includes every device account of the configured type, registered with this app or not;
        // null when there are none.
        return collectAccounts(true);
    }

    @Override
    public Set<Account2> getLinkedAccounts() {
        // Keeps only accounts registered with this app; null, not an empty set, when none are.
        return collectAccounts(false);
    }

    public Set<Account2> collectAccounts(boolean includeLegacy) {
        // Calling getAccount on each device account creates and caches an AccountImpl for any name
        // not seen before, so a listing also fills accountCache.
        Account[] accountArray = getSystemAccounts();
        Set<Account2> retList = null;
        if (!Utils.isEmptyArray(accountArray)) {
            retList = new HashSet<>();
            for (Account systemAccount : accountArray) {
                Account2 tempAccount = getAccount(systemAccount.name);
                if (tempAccount.isRegistered() || includeLegacy) {
                    retList.add(tempAccount);
                }
            }
            // An empty result is turned into null, so callers must check for null rather than for
            // an empty set.
            if (retList.size() <= 0) {
                retList = null;
            }
        }
        return retList;
    }

    private Account[] getSystemAccounts() {
        Account[] accountArray = null;
        try {
            // A RuntimeException from the lookup is swallowed and reported as a null array.
            accountArray = androidAccountManager.getAccountsByType(AccountConstants.getAccountType(appContext));
        } catch (RuntimeException e) {
            // a failing account lookup is reported as no accounts
        }
        return accountArray;
    }

    @Override
    public int getAccountCount() {
        // Counts every device account of the configured type, registered or not, and 0 when the
        // lookup fails.
        Account[] accts = getSystemAccounts();
        if (accts != null) {
            return accts.length;
        } else {
            return 0;
        }
    }

    @Override
    public Set<String> getAccountIds() {
        // Returns account user names as a set, or null when there are no accounts.
        Set<Account2> accounts = collectAccounts(true);
        Set<String> retStr = null;
        if (!Utils.isEmptyCollection(accounts)) {
            retStr = new HashSet<>();
            for (Account2 acct : accounts) {
                retStr.add(acct.getUsername());
            }
        }
        return retStr;
    }

    @Override
    public String getCurrentUserId() {
        // The current user is the name stored under "username"; it counts only while a device
        // account with that name still exists.
        SharedPreferences sp = appContext.getSharedPreferences(Utils.getPackageName(appContext),
                Context.MODE_PRIVATE);
        String currentAccount = sp.getString("username", "");

        if (Utils.isNullOrBlankText(currentAccount)) {
            return null;
        }

        Account systemAccount = AccountUtils.findAccount(appContext, currentAccount);

        // A stored name with no device account is cleared and its push subscription removed, so
        // later calls return null without repeating the work.
        if (systemAccount == null) {
            removeAccount("");
            unsubscribePush(currentAccount);
            return null;
        }

        // when there's a valid userID, make sure it's being stored as the active account.
        activeAccountName = systemAccount.name;
        return systemAccount.name;
    }

    @Override
    public void removeAccount(String userId) {
        // Pending analytics are flushed on every active-account change, including clears.
        YI13nHolder.getInstance().flush();
        String newAccountName = null;
        if (!Utils.isNullOrBlankText(userId)) {
            // set the active account name
            activeAccountName = userId;

            // Used to fetch the yCookie and tCookie.
            AccountImpl account = (AccountImpl) getAccount(userId);
            Log.d(TAG, "Update YI13N cookie jar: the active account had changed.");
            updateCookieJar(account.getYCookie(), account.getTCookie(), "ACTIVE ACCOUNT CHANGE");

        } else {
            // whenever userId passed with NULL or Empty string, clear the cookies from configuration.
            activeAccountName = null;
            resetCookieJar();
        }

        // The stored name is the device account's name, or null when userId has no device account;
        // in that case the jar is still updated above while the stored user is cleared.
        Account systemAccount = AccountUtils.findAccount(appContext, userId);
        if (systemAccount != null)
            newAccountName = systemAccount.name;
        else
            newAccountName = null;
        SharedPreferences sp = appContext.getSharedPreferences(Utils.getPackageName(appContext),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("username", newAccountName);
        // commit() writes synchronously, so getCurrentUserId on any thread sees the new value once
        // this returns.
        edit.commit();
    }

    // whether the account is absent from the suppression list
    private boolean isAccountAllowed(String accountName) {
        // A blank name is always allowed; otherwise the name is allowed unless it is in the "zt"
        // list, split by HtmlEntities.split.
        if (Utils.isNullOrBlankText(accountName)) {
            return true;
        }
        boolean retValue = true;

        List<String> suppressedIDs = new ArrayList<>();
        try {
            // A ClassCastException means "zt" holds a value that is not a string; that entry is
            // removed and the account is treated as not allowed for this call.
            String inclusions = appContext.getSharedPreferences(Utils.getPackageName(appContext),
                    Context.MODE_PRIVATE).getString("zt", null);
            if (!Utils.isNullOrBlankText(inclusions)) {
                suppressedIDs = new ArrayList<>(Arrays.asList(HtmlEntities.split(inclusions)));
            }
        } catch (ClassCastException e) {
            // replace exclusions
            appContext.getSharedPreferences(Utils.getPackageName(appContext), Context.MODE_PRIVATE).edit()
                    .remove("zt").commit();
            return false;
        }
        if (suppressedIDs.contains(accountName)) {
            retValue = false;
        }
        return retValue;
    }

    /*
     * When active, removes an account name from the suppression list.
     * When false, adds an account name to the suppression list.
     */
    public void toggleAccountSuppression(String userId, boolean active) {
        // A blank id is ignored. If "zt" holds a non-string value it is removed and the toggle is
        // dropped.
        if (Utils.isNullOrBlankText(userId)) {
            return;
        }

        boolean updated = true;
        Set<String> suppressedIDs = new HashSet<>();
        try {
            String temp = appContext.getSharedPreferences(Utils.getPackageName(appContext),
                    Context.MODE_PRIVATE).getString("zt", null);
            if (!Utils.isNullOrBlankText(temp))
                suppressedIDs = new HashSet<>(Arrays.asList(HtmlEntities.split(temp)));
        } catch (ClassCastException e) {
            // replace exclusions
            appContext.getSharedPreferences(Utils.getPackageName(appContext), Context.MODE_PRIVATE).edit()
                    .remove("zt").commit();
            return;
        }
        // Example: suppressing "abc" when it is already listed, or unsuppressing it when it is
        // not, sets updated to false and nothing is written.
        if (!active) {
            if (!suppressedIDs.contains(userId)) {
                suppressedIDs.add(userId);
            } else {
                updated = false;
            }
        } else {
            if (suppressedIDs.contains(userId)) {
                suppressedIDs.remove(userId);
            } else {
                updated = false;
            }
        }

        if (updated) {
            // The list is rebuilt from a HashSet, so entry order in the stored string is not kept
            // between writes.
            String updateNames = Utils.join(new ArrayList<>(suppressedIDs));
            appContext.getSharedPreferences(Utils.getPackageName(appContext),
                    Context.MODE_PRIVATE).edit().putString("zt", updateNames).commit();
        }
    }

    @Override
    public void launchSignIn(Activity act) {
        // Skips the zero-tap attempt and the callback handling of signIn and goes straight to the
        // activity choice.
        startSignInFlow(act);
    }

    private void startSignInFlow(Activity act) {
        Set<Account2> accounts = AccountManager2.getInstance(appContext).getAccounts();

        // The filter's removeMatching is applied to the account set, and its filterValues are
        // later passed to the SSO screen as ssoAccountFilter.
        CredentialFilter filter = new CredentialFilter(null);
        filter.removeMatching(accounts);

        boolean addAccountUsingSso;
        String currentUserId = null;
        if (Utils.isNullOrBlankText(currentUserId)) {
            addAccountUsingSso = !Utils.isEmptyCollection(accounts);
        } else {
            AccountImpl account = (AccountImpl) getAccount(currentUserId);
            String storedCredential = account.getUserData("v2_t");
            addAccountUsingSso = !Utils.isNullOrBlankText(storedCredential)
                    && account.getState() != SignInHandler.SignInState.INITIALIZED;
        }

        // Both screens are started with request code 921 and notify_listener set, so the caller's
        // result handling has to treat them alike.
        if (addAccountUsingSso) {
            Intent intent = new Intent(act, SSOActivity.class);
            intent.putExtra("yid", currentUserId);
            intent.putExtra("notify_listener", true);
            if (!Utils.isEmptyCollection(filter.filterValues)) {
                intent.putStringArrayListExtra("ssoAccountFilter",
                        new ArrayList<>(filter.filterValues));
            }
            act.startActivityForResult(intent, 921);
        } else {
            // The web screen gets the web login URL for the current environment and signin_method
            // "signin"; yid is added only when a user id is known.
            Intent signinIntent = new Intent(appContext, SignInWebActivity.class);
            signinIntent.putExtra("signin_uri", AccountManager2.getWebLoginUrl(appContext));
            signinIntent.putExtra("signin_method", "signin");
            if (!Utils.isNullOrBlankText(currentUserId)) {
                signinIntent.putExtra("yid", currentUserId);
            }
            signinIntent.putExtra("notify_listener", true);
            act.startActivityForResult(signinIntent, 921);
        }
    }

    @Override
    public void signIn(final Activity act, AccountEvents callback) {
        // Replaces any earlier pending callback; only the latest one receives a result through
        // ActivityCallback.
        pendingCallback = callback;
        String currentUserId = null;
        Account2 userToSignin = null;
        if (Utils.isNullOrBlankText(currentUserId)) {
            Set<Account2> accounts = getInstance(appContext).getAccounts();
            String accountId = getCurrentUserId();
            // A zero-tap candidate exists only with exactly one device account, no current user, a
            // state that is neither FAILURE nor SECOND_CHALLENGE, and a crumb that is not
            // suppressed.
            if (accounts != null && accounts.size() == 1 && Utils.isNullOrBlankText(accountId)) {
                Account2 tempAct = accounts.iterator().next();
                if (isAccountUsable(tempAct) && isAccountAllowed(tempAct.getCrumb())) {
                    userToSignin = tempAct;
                }
            }

            if (AccountUtils.isNetworkAvailable(appContext) && userToSignin != null) {
                boolean running = false;
                ActivityCallback activityCallback = new ActivityCallback(act);
                if (!userToSignin.isActive() && isAccountUsable(userToSignin)) {
                    // With a stored "v2_t" value the account signs in directly on the main thread;
                    // without it SignInErrorRunnable runs and the full flow also starts.
                    if (!Utils.isNullOrBlankText(((AccountImpl) userToSignin).getUserData("v2_t"))) {
                        Runnable task = new ZeroTapSignInRunnable(this, userToSignin, activityCallback);
                        // ZeroTapSignInRunnable always runs on the main thread: inline when
                        // already there, otherwise posted to the main looper.
                        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                            task.run();
                        } else {
                            Handler handler = new Handler(appContext.getMainLooper());
                            handler.post(task);
                        }
                        // Only a started zero-tap sign-in returns early; every other path falls
                        // through to startSignInFlow.
                        running = true;
                    } else {
                        new Handler(appContext.getMainLooper()).post(new SignInErrorRunnable(this, activityCallback));
                    }
                }
                if (running) {
                    return;
                }
            }
        }
        startSignInFlow(act);
    }

    public void clearPendingTask(String userId) {
        // Drops the pending SignInManager stored under this id in taskMap.
        taskMap.remove(userId);
    }

    private static boolean isAccountUsable(Account2 account) {
        // An account counts as usable unless its last sign-in state is FAILURE or
        // SECOND_CHALLENGE, so INITIALIZED and SUCCESS both qualify.
        SignInHandler.SignInState state = ((AccountImpl) account).getState();
        return (state != SignInHandler.SignInState.FAILURE && state != SignInHandler.SignInState.SECOND_CHALLENGE);
    }

    /**
     * Saves the given cookies: the first to the analytics cookie jar, the second as the F cookie
     * and the third as the FS cookie.
     */
    public void syncCookies(String yCookie, String tCookie, String fCookie) {
        // Save the first cookie to the analytics cookie jar.
        if (!Utils.isNullOrBlankText(yCookie)) {
            // Only the first cookie parsed from the string is used; it is passed to YIDCookie
            // along with the current B cookie, or null when no YIDCookie state exists yet.
            List<HttpCookie> cookieList = HttpCookie.parse(yCookie);
            HttpCookie newCookie = cookieList.get(0);
            BCookieSetCallback callback = new BCookieSetCallback(this);
            YIDCookie.updateCookies(newCookie,
                    YIDCookie.cookie != null ? YIDCookie.cookie.bCookie : null, callback);
        }

        // Save the F cookie to local storage.
        if (!Utils.isNullOrBlankText(tCookie)) {
            // The cookie is saved first and then announced with its value, so no gate is closed
            // and the result receiver does nothing.
            saveCookie("fc", tCookie);
            sendCookieBroadcast("fc", tCookie);
        }

        // Save the FS cookie to local storage.
        if (!Utils.isNullOrBlankText(fCookie)) {
            saveCookie("fsc", fCookie);
            sendCookieBroadcast("fsc", fCookie);
        }
    }

    /*
     * Subscribe to push notifications and keep track of the subscription with
     * PushRegistry.
     */
    protected void subscribeToPush(final AccountImpl account) {
        // With no push service, subscribing does nothing and no callback is registered.
        if (pushRegistry == null) {
            // PushRegistry has not been initialized so do nothing.
            return;
        }

        // The subscription carries the account's combined cookies and crumb on the membership
        // topic with type "auth".
        final PushService.UserTopicSubscription subscription = buildPushSubscription(account, false);
        PushService.ResponseCallback callback = new PushService.ResponseCallback() {
            @Override
            public void onResponse(ErrorCode result) {
                // The callback reads pushRegistry when the response arrives, not when the
                // subscription was sent.
                if (result == ErrorCode.ERR_OK) {
                    PushRegistry registry = pushRegistry;
                    // A successful response starts watching the subscription with the registry's
                    // notification listener; the subscribe call only confirms registration.
                    registry.pushService.watchNotifications(subscription, registry.pushListener);
                } else {
                    // A failed subscribe hands the subscription to the registry's handleMessage
                    // and logs the error message.
                    pushRegistry.handleMessage(subscription);
                    Log.e(TAG, "Subscribe to Push fail:" + result.message);
                }
            }
        };
        pushRegistry.pushService.subscribe(subscription, callback);
    }

    /*
     * Sends a membership notification on a user (only if the app is in the foreground).
     */
    void sendMembershipNotification(AccountImpl acc) {
        // Runs only while the app is in the foreground; in the background the call does nothing.
        if (lifecycleTracker.inForeground) {
            // The credential joins the Y, T and SSL cookies, and the account crumb identifies the
            // user.
            String cookieVal = acc.getYCookie() + "; "
                    + acc.getTCookie() + ";"
                    + acc.getSslCookie();
            CometClient cometClient = CometClient.getInstance("membership");
            CookieCredentials credentials = new CookieCredentials(acc.getCrumb(), cookieVal);
            CometChannelType channelType = CometChannelType.PUSH;
            RegistrationResultListener naggingCallback = new CometRegisterListener(appContext);
            if (channelType == null) {
                throw new IllegalArgumentException("credential or notificationType can not be null");
            }
            NotificationError result = new NotificationError(CometErrorCode.ERR_OK, credentials, channelType);
            if (channelType != CometChannelType.PUSH) {
                result.errorCode = CometErrorCode.ERR_NOT_IMPLEMENTED;
                naggingCallback.onResult(result, null);
                return;
            }
            // An existing registration for the same credentials is reused and its result delivered
            // on the main thread; otherwise a new one is added under the registrations lock and
            // subscribed to the nagging topic.
            PushRegistration existing = cometClient.findRegistration(credentials);
            if (existing == null) {
                PushRegistration subscription = new PushRegistration(cometClient.name, credentials,
                        appContext, channelType);
                synchronized (cometClient.registrations) {
                    cometClient.registrations.add(subscription);
                }
                // The topic is "/nagging/" followed by the registration's app name, the package
                // name and a trailing wildcard.
                subscription.pushClient.subscribe("/nagging/" + subscription.appName + "/"
                                + subscription.context.getPackageName() + "/*",
                        new RegistrationCallback(naggingCallback, subscription),
                        new PushMessageListener(subscription));
                return;
            }
            MainThreadRunner.runOnMainThread(new RegistrationResultRunnable(cometClient, naggingCallback, result, existing));
        }
    }


    /*
     * Unsubscribes to this specific device from the membership notifications topic for a specific user.
     */
    void unsubscribePush(String accountId) {
        // With no push registry this does nothing; getAccount creates a cache entry for the id if
        // none exists.
        if (pushRegistry != null) {
            final Account2 account = getAccount(accountId);
            // Unsubscribing sends a placeholder cookie string in place of the account cookies.
            final PushService.UserTopicSubscription sub = buildPushSubscription(account, true);

            PushService.ResponseCallback callback = new PushService.ResponseCallback() {
                @Override
                public void onResponse(ErrorCode result) {
                    // handleMessage runs for every response, success or failure; failures are also
                    // logged.
                    pushRegistry.handleMessage(sub);
                    if (result != ErrorCode.ERR_OK) {
                        Log.e(TAG, "Failure while un-subscribing: " + result.message);
                    }
                }
            };
            // try to cancel the current notifications that is displayed
            NotificationHelper.cancelNotification(pushRegistry.context,
                    NotificationHelper.notificationId(sub.getYid()));
            // Any shown notification for this user is cancelled before the unsubscribe request
            // goes out, using the id derived from the subscription's yid.
            pushRegistry.pushService.unsubscribe(sub, callback);
        }
    }

    private static PushService.UserTopicSubscription buildPushSubscription(Account2 account, boolean dummyCookie) {
        // Subscription always has a cookie, but when unregistering, a dummy cookie is provided instead.
        String cookie = dummyCookie ? "dummyCookie" : ((AccountImpl) account).getCombinedCookies();
        return new PushService.UserTopicSubscription("membership", cookie, account.getCrumb(), "auth");
    }

    @Override
    public Intent createSignInIntent() {
        // Checks sources in order: a cached privacy-trap URI returns a traps intent at once;
        // otherwise a background fetch starts, and logged-out users go on to global notices while
        // logged-in users get the account trap result.
        EventParams eventParams = new EventParams();
        eventParams.put("a_locale", AccountUtils.getLocaleString());
        AccountUtils.logEvent("asdk_trap_retrieval_start", false, eventParams);

        Intent intent = null;
        TrapManager trapManager = getTrapRetriever();

        // The request may be null, and accountName then falls back to null, which selects the
        // TrapsIntent constructor without an account.
        TrapManager.TrapRequest request = TrapManager.TrapRequest.fromCurrentAccount(trapManager.context);

        Uri cachedPrivacyTrapsUri = trapManager.imageLoader.getTrapUri(request);

        String accountName = (request == null) ? null : request.accountName;

        TrapsIntent intentBuilder;
        if (accountName != null) {
            intentBuilder = new TrapsIntent(trapManager.context, accountName);
        } else {
            intentBuilder = new TrapsIntent(trapManager.context);
        }

        // if there's a privacy trap cache hit, pass it in and ignore the rest of the traps
        if (!Utils.isEmptyUri(cachedPrivacyTrapsUri)) {
            TrapManager.logTrapEvent("asdk_trap_retrieval_privacy_cache_hit", null);
            intentBuilder.intent.putExtra("privacyTrapsUri", cachedPrivacyTrapsUri.toString());
            intent = intentBuilder.intent;
        } else {
            // no cache! still attempt background fetch
            trapManager.fetchPrivacyTrap(request);
        }

        if (intent != null) {
            return intent;
        }

        String currentUserId = getCurrentUserId();
        if (Utils.isNullOrBlankText(currentUserId)) {
            AccountUtils.logEvent("asdk_trap_retrieval_notices_start", false, eventParams);

            // With notices enabled, a pending notice returns a traps intent at once; otherwise a
            // background fetch starts if the scheduled check time has arrived.
            if (getFeatureFlags().isEnabled(FeatureConfig.Feature.SHOW_GLOBAL_NOTICES)) {
                GlobalNoticesManager noticeManager = getNoticeManager();

                // attach the pending notice if there is one
                if (noticeManager.getPendingNotice() != null) {
                    GlobalNoticesManager.logNoticeEvent("asdk_trap_retrieval_notices_cache_hit", null);

                    return new TrapsIntent(noticeManager.context).intent;

                } else {
                    // fetch in the background when no check is scheduled or the scheduled time has passed
                    long nextCheckTimestamp = noticeManager.context
                            .getSharedPreferences("asdk_shared_preferences", Context.MODE_PRIVATE)
                            .getLong("asdk_notice_check_timestamp", 0L);
                    // A stored timestamp of 0 means no check was ever scheduled, so the fetch
                    // runs; any later time must have passed.
                    if (nextCheckTimestamp == 0L || System.currentTimeMillis() > nextCheckTimestamp) {
                        Runnable fetcher = new GlobalNoticesRequest(
                                noticeManager.context, new NoticesFetchedCallback(noticeManager));
                        // The fetch thread is not joined, so this call returns null while notices
                        // load in the background.
                        Thread fetchThread = new Thread(fetcher);
                        fetchThread.setPriority(Thread.MAX_PRIORITY);

                        GlobalNoticesManager.logNoticeEvent("asdk_fetch_notices_start", null);
                        fetchThread.start();
                    }
                }
            } else if (getFeatureFlags().isEnabled(FeatureConfig.Feature.CLEAR_GLOBAL_NOTICES)) {
                // wipe the stored notice state
                GlobalNoticesManager noticesManager = getNoticeManager();
                // With notices turned off and clearing enabled, the pending notice, displayed list
                // and check time are removed from preferences, and the in-memory displayed set is
                // cleared to match.
                SharedPreferences.Editor noticesEditor = noticesManager.context
                        .getSharedPreferences("asdk_shared_preferences", Context.MODE_PRIVATE)
                        .edit();

                noticesEditor.remove("asdk_pending_notice");
                noticesEditor.remove("asdk_displayed_notices");
                noticesEditor.remove("asdk_notice_check_timestamp");

                noticesEditor.apply();

                noticesManager.displayedNotices.clear();
            }

            // no cached privacy traps, so key off of notices for first pulse check
            return null;

        } else {
            AccountUtils.logEvent("asdk_trap_retrieval_account_start", false, eventParams);

            // don't check if for some reason we'd return null
            if (Utils.isNullOrBlankText(currentUserId)) {
                return null;
            }

            // no cached privacy traps, so key off of account for second check
            Account2 activeUser = getAccount(currentUserId);
            AccountImpl activeUserImpl = (AccountImpl) activeUser;

            // Returns whatever the trap manager gives for the active account; the second null
            // check above never fails after the first.
            return getTrapRetriever().fetchAccountTrap(activeUserImpl);
        }
    }

    /**
     * @return TrapManager
     */
    public TrapManager getTrapRetriever() {
        // Created on first use with the shared web client; this getter takes no lock.
        if (privacyTrapManager == null) {
            privacyTrapManager = new TrapManager(appContext, getWebClient());
        }
        return privacyTrapManager;
    }

    public GlobalNoticesManager getNoticeManager() {
        // Double-checked on the volatile field. The lock is this object, which getSessionManager
        // and getLocalStore also use.
        if (noticeManager == null) {
            synchronized (this) {
                if (noticeManager == null) {
                    noticeManager = new GlobalNoticesManager(appContext);
                }
            }
        }
        return noticeManager;
    }

    public void injectCookies(String accountId, CookieManager webSettings) {
        // Device-level B, F and FS cookies go in first, then the user's Y, T and SSL cookies when
        // an account id is given; a blank id sets only the device-level ones.
        String bCookie = buildBCookieHeader();
        if (!Utils.isNullOrBlankText(bCookie)) {
            webSettings.setCookie("yahoo.com", bCookie);
        }

        String fCookie = readFCookieString();
        if (!Utils.isNullOrBlankText(fCookie)) {
            webSettings.setCookie("yahoo.com", fCookie);
        }

        String fsCookie = readFSCookieString();
        if (!Utils.isNullOrBlankText(fsCookie)) {
            // The FS cookie is set only for the secure login URL, while every other cookie is set
            // for the base domain.
            webSettings.setCookie("https://login.yahoo.com", fsCookie);
        }

        if (!Utils.isNullOrBlankText(accountId)) {
            AccountImpl acc = (AccountImpl) getAccount(accountId);

            String yCookie = acc.getYCookie();
            if (!Utils.isNullOrBlankText(yCookie)) {
                webSettings.setCookie("yahoo.com", yCookie);
            }

            String tCookie = acc.getTCookie();
            if (!Utils.isNullOrBlankText(tCookie)) {
                webSettings.setCookie("yahoo.com", tCookie);
            }

            String sslCookie = acc.getSslCookie();
            if (!Utils.isNullOrBlankText(sslCookie)) {
                webSettings.setCookie("yahoo.com", sslCookie);
            }
        }
    }

    public String getCookieHeaderForUri(String userId, Uri url) throws IOException {
        // A throw-away java.net.CookieManager collects the same cookies as injectCookies, and its
        // get call then selects those that match the target URL under standard cookie rules.
        java.net.CookieManager tempCookieManager = new java.net.CookieManager();
        CookieStore cookieStore = tempCookieManager.getCookieStore();
        URI cookieDomain = URI.create("yahoo.com");
        URI loginDomain = URI.create("https://login.yahoo.com");

        // add B cookie.
        String bCookies = buildBCookieHeader();
        if (!Utils.isNullOrBlankText(bCookies)) {
            // Only the first cookie parsed from each string is stored; the F and FS strings are
            // parsed as stored, without the name prefix that getFCookie adds.
            HttpCookie bCookieStr = HttpCookie.parse(bCookies).get(0);
            cookieStore.add(cookieDomain, bCookieStr);
        }

        // add F cookie.
        String fCookies = readFCookieString();
        if (!Utils.isNullOrBlankText(fCookies)) {
            HttpCookie fCookieStr = HttpCookie.parse(fCookies).get(0);
            cookieStore.add(cookieDomain, fCookieStr);
        }

        // add FS cookie.
        String fsCookies = readFSCookieString();
        if (!Utils.isNullOrBlankText(fsCookies)) {
            HttpCookie fsCookieStr = HttpCookie.parse(fsCookies).get(0);
            // As in injectCookies, the FS cookie is tied to the secure login URI and the rest to
            // the base domain.
            cookieStore.add(loginDomain, fsCookieStr);
        }

        if (!Utils.isNullOrBlankText(userId)) {
            AccountImpl acc = (AccountImpl) getAccount(userId);
            String yCookie = acc.getYCookie();
            if (!Utils.isNullOrBlankText(yCookie)) {
                HttpCookie yCookieStr = HttpCookie.parse(yCookie).get(0);
                cookieStore.add(cookieDomain, yCookieStr);
            }

            String tCookie = acc.getTCookie();
            if (!Utils.isNullOrBlankText(tCookie)) {
                HttpCookie tCookieStr = HttpCookie.parse(tCookie).get(0);
                cookieStore.add(cookieDomain, tCookieStr);
            }

            String slcc = acc.getSslCookie();
            if (!Utils.isNullOrBlankText(slcc)) {
                HttpCookie slccStr = HttpCookie.parse(slcc).get(0);
                cookieStore.add(cookieDomain, slccStr);
            }
        }

        // The sign-in stand-in set for this machine gets the cookies of the login api host it
        // answers for.
        Uri standIn = getLoginStandIn();
        if (standIn != null && url.toString().startsWith(standIn.toString())) {
            url = url.buildUpon().scheme("https").encodedAuthority("api.login.yahoo.com").build();
        }
        // The request-header map passed in starts empty; the result map holds matching cookies
        // under the "Cookie" key.
        Map<String, List<String>> map = tempCookieManager.get(URI.create(url.toString()), new HashMap<String, List<String>>());
        return buildCookieString(map);
    }

    /**
     * Joins every "Cookie" header entry with a trailing AccountConstants.SEPARATOR after each, and
     * gives the empty string for a null map or no entries.
     */
    private static String buildCookieString(Map<String, List<String>> map) {
        StringBuilder stringBuilder = new StringBuilder();
        if (map != null) {
            List<String> cookieList = map.get("Cookie");
            if (!Utils.isEmptyCollection(cookieList)) {
                int length = cookieList.size();
                for (int i = 0; i < length; i++) {
                    stringBuilder.append(cookieList.get(i)).append(AccountConstants.SEPARATOR);
                }
            }
        }
        return stringBuilder.toString();
    }

    public void addListener(ResultCallback callback) {
        ListenerRegistry registry = this.listeners;
        // A null callback throws NullPointerException.
        if (callback == null) {
            throw new NullPointerException("callback == null");
        }
        boolean alreadyAdded = false;
        // Duplicates are found with equals on the callbacks that are still reachable, so adding
        // the same callback twice keeps one entry.
        for (WeakReference<ResultCallback> reference : registry.listeners) {
            if (reference.get() != null && reference.get().equals(callback)) {
                alreadyAdded = true;
                break;
            }
        }
        if (!alreadyAdded) {
            // Only a weak reference is kept, so the caller must hold its own strong reference or
            // the listener may be collected and stop receiving events.
            registry.listeners.add(new WeakReference<>(callback));
        }
    }

    public void removeListener(ResultCallback callback) {
        ListenerRegistry registry = this.listeners;
        // Matches are collected first and removed afterward, so the list is not changed while it
        // is being iterated.
        Iterator<WeakReference<ResultCallback>> iterator = registry.listeners.iterator();
        List<WeakReference<ResultCallback>> toRemove = new ArrayList<>();
        while (iterator.hasNext()) {
            WeakReference<ResultCallback> reference = iterator.next();
            // drop cleared references and the matching callback
            if (reference.get() != null && !reference.get().equals(callback)) {
                continue;
            }
            toRemove.add(reference);
        }
        registry.listeners.removeAll(toRemove);
    }

    public AppLockManager getSessionManager() {
        // Created lazily under this object's lock; this controller is passed in as its
        // LockStateListener.
        if (sessionManager == null) {
            synchronized (this) {
                if (sessionManager == null) {
                    sessionManager = new AppLockManager(appContext, this);
                }
            }
        }
        return sessionManager;
    }

    /**
     * Attached to the restored account in the constructor; no shown code assigns it.
     */
    private StringCallback accountListener;

    public ImageLoader getLocalStore() {
        // Same lazy pattern as getSessionManager, sharing the same lock object.
        if (localStore == null) {
            synchronized (this) {
                if (localStore == null) {
                    localStore = new ImageLoader(appContext);
                }
            }
        }

        return localStore;
    }

    @Override
    public void signOut(Activity activity) {
        // Starts the SignUpIntent screen with request_code 0 and request code 922.
        SignUpIntent signUpIntent = new SignUpIntent(activity);
        signUpIntent.intent.putExtra("request_code", 0);
        activity.startActivityForResult(signUpIntent.intent, 922);
    }

    static void startSsoActivity(Activity activity) {
        // Uses request code 921, the same as the sign-in screens.
        activity.startActivityForResult(new Intent(activity, SSOActivity.class), 921);
    }

    /**
     * Bridges sign-in results from zero-tap or error runnables to pendingCallback, and reopens the
     * SSO screen for the error codes that call for it.
     */
    class ActivityCallback implements AccountEvents {

        private final Activity activity;

        ActivityCallback(Activity activity) {
            // A null activity is rejected because every error path below starts an activity from
            // it.
            if (activity == null)
                throw new IllegalArgumentException("Invalid activity");
            this.activity = activity;
        }

        @Override
        public void onStatus(String result) {
            // A status update is delivered as a success with the same string.
            onSuccess(result);
        }

        @Override
        public void onError(int code, String message) {
            // Codes 100 and 200 open the SSO screen and leave pendingCallback in place, so the
            // caller hears nothing until a later result.
            switch (code) {
                case 100:
                case 200:
                    Intent intent = new Intent(activity, SSOActivity.class);
                    intent.putExtra("notify_listener", true);
                    activity.startActivityForResult(intent, 921);
                    break;

                default:
                    // Any other code goes to the pending callback once, which is then cleared;
                    // code 1260 also opens the SSO screen after that.
                    if (pendingCallback != null) {
                        pendingCallback.onError(code, message);
                        pendingCallback = null;
                    }
                    if (code == 1260) {
                        Intent appVerify = new Intent(activity, SSOActivity.class);
                        activity.startActivityForResult(appVerify, 921);
                    }
                    break;
            }

        }

        @Override
        public void onSuccess(String result) {
            // Delivers at most one success per pending callback, since the field is cleared right
            // after the call.
            if (pendingCallback != null) {
                pendingCallback.onSuccess(result);
                pendingCallback = null;
            }
        }
    }
}
