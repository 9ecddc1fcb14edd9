/*
 * Holds one Application and one thumbnail cache per instance, and gathers the static provider
 * methods that the factories in this package call. These methods cover event buses, handlers,
 * OkHttp pieces and interceptors, Gson, telemetry, and the session values taken from
 * IrisSessionProvider and ConfigManager. Factories built with a module read its package-private
 * fields directly, while the singleton factories call the static methods.
 */
package com.yahoo.iris.sdk.di.factory;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

import dagger.Lazy;
import com.google.gson.Gson;
import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.ReferenceHolder;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager;
import com.yahoo.iris.sdk.utils.account.IrisSessionProvider;
import com.yahoo.iris.sdk.utils.config.ConfigManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.eventbus.EventBusSubscriberIndex;
import com.yahoo.iris.sdk.utils.http.AuthRetryInterceptor;
import com.yahoo.iris.sdk.utils.http.CookieHelper;
import com.yahoo.iris.sdk.utils.http.CookieInterceptor;
import com.yahoo.iris.sdk.utils.http.OkHttpFactory;
import com.yahoo.iris.sdk.utils.image_loading.glide.RoundCornersTransform;
import com.yahoo.mobile.client.share.network.LoggingInterceptor;
import com.yahoo.mobile.client.share.network.RetryInterceptor;
import com.yahoo.mobile.client.share.network.UserAgentInterceptor;
import com.yahoo.mobile.client.share.telemetry.Telemetry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBusBuilder;

public class AppModule {
    /**
     * Read directly by AccountFactory, AppContextFactory, ApplicationFactory and CacheInitAction;
     * the constructor stores it without a null check.
     */
    final Application application;
    /**
     * Created empty once per module and handed out unchanged by ThumbnailCacheFactory, so all its
     * users share this one array.
     */
    final SparseArray<RoundCornersTransform> thumbnailCache;

    public AppModule(Application application) {
        this.application = application;
        this.thumbnailCache = new SparseArray();
    }

    static EventBus provideBus() {
        EventBusBuilder builder = org.greenrobot.eventbus.EventBus.builder().addIndex(new EventBusSubscriberIndex());
        // Must be set before build(). With it on, a subscriber that throws makes the bus throw an
        // EventBusException instead of only logging the failure.
        builder.throwSubscriberException(true);
        org.greenrobot.eventbus.EventBus greenRobotBus = builder.build();
        return new EventBus(greenRobotBus);
    }

    static Handler provideBackgroundHandler() {
        // 10 is the background thread priority
        HandlerThread thread = new HandlerThread("BackgroundTaskHandler", 10);
        // The thread has to be started before getLooper(), which waits for the looper the thread
        // creates. Each call starts another thread.
        thread.start();
        return new Handler(thread.getLooper());
    }

    static Handler provideMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    static ReferenceHolder provideReferenceHolder() {
        return new ReferenceHolder();
    }

    static Variable<Session.ConnectionState> provideSessionVariable(ReferenceHolder holder, Session session) {
        // getClass() on a null session throws a NullPointerException right away, before any
        // variable is created around it.
        session.getClass();
        return Variable.create(holder, SessionCallFunc.create(session));
    }

    static ConnectionPool provideConnectionPool() {
        return new ConnectionPool();
    }

    static List<Interceptor> provideEmptyInterceptors() {
        return Collections.emptyList();
    }

    static List<Interceptor> provideInterceptors(LoggingInterceptor loggingInterceptor, RetryInterceptor retryInterceptor, CookieInterceptor cookieInterceptor, UserAgentInterceptor userAgentInterceptor, AuthRetryInterceptor authRetryInterceptor) {
        // OkHttp runs application interceptors in list order, so logging sees each request first
        // and auth retry sees it last, nearest the network. User agent is added before cookie even
        // though the parameters list cookie first.
        List<Interceptor> list = new ArrayList();
        list.add(loggingInterceptor);
        list.add(retryInterceptor);
        list.add(userAgentInterceptor);
        list.add(cookieInterceptor);
        list.add(authRetryInterceptor);
        return list;
    }

    /**
     * The client comes from OkHttpFactory.getOkHttpClient, not from the pool, interceptors or cache in
     * CacheInitAction.
     */
    static OkHttpClient provideOkHttpClient(ThreadUtils settings) {
        return OkHttpFactory.getOkHttpClient(settings);
    }

    static UserAgentInterceptor provideUserAgentInterceptor() {
        return new UserAgentInterceptor("com.yahoo.mobile.client.android.mischief", "1.7.0", 17430);
    }

    static AuthRetryInterceptor provideAuthRetryInterceptor(Lazy<CookieHelper> retriever, Lazy<AccountCredentialsManager> manager, Lazy<AccountCredentialsManager.AccountHolder> holder) {
        return new AuthRetryInterceptor(retriever, manager, holder);
    }

    static Telemetry provideTelemetry() {
        return Telemetry.getInstance();
    }

    static LoggingInterceptor provideLoggingInterceptor() {
        return LoggingInterceptor.create("IrisOkHttp");
    }

    static Gson provideGson() {
        return new Gson();
    }

    /**
     * Returns the provider's field as is; SessionFactory null-checks the result, but this method
     * does not.
     */
    static Session provideAccountSession(IrisSessionProvider accountProvider) {
        return accountProvider.session;
    }

    /**
     * Returned without a null check, and SessionVariableFactory adds none either.
     */
    static Variable<Session.SessionState> provideAccountVariable(IrisSessionProvider accountProvider) {
        return accountProvider.sessionStateVar;
    }

    static Variable<Action1<android.support.v4.app.FragmentActivity>> provideMutableConfigVariable(ConfigManager configManager) {
        // Created on the first call and stored back on the ConfigManager, so later calls return
        // that same variable. It starts at ConfigManager.noOpAction and uses the manager's
        // dispatcher.
        if (configManager.actionVariable == null) {
            configManager.actionVariable = new MutableVariable(configManager.dispatcher, ConfigManager.noOpAction);
        }
        return configManager.actionVariable;
    }

    static EventBus2 asBus(EventBus eventBus) {
        // Returns the very object it is given, typed as EventBus2, so both types resolve to one
        // bus when the same EventBus is passed in.
        return eventBus;
    }
}
