/*
 * Builds the shared OkHttp clients once on a background thread and hands them to main-thread
 * callers, who block until the clients exist. warmUpOkHttpClients must run first, on the main
 * thread; a later call fails its condition check and returns without effect. The background task
 * holds LOCK while it installs the security provider and builds both clients, then notifies
 * waiters. awaitClient waits on the same LOCK until its chosen static client is non-null. Both
 * clients share the interceptors, pool and timeouts; only the cached client adds the disk cache.
 */
package com.yahoo.iris.sdk.utils.http;

import android.app.Application;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.functions.function.Function0;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.network.HttpClients;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ConnectionPool;

/**
 * Static factories for creating OkHttpClients.
 */
public final class OkHttpFactory {

    private static final Object LOCK = new Object();

    /**
     * Set on the main thread before the background build is scheduled. The getters check it to
     * require that warm-up was requested, not that it has finished.
     */
    private static boolean warmedUp;

    private static OkHttpClient okHttpClient;

    /**
     * Built from okHttpClient after it, under the same lock, with the same configuration plus the
     * given cache.
     */
    private static OkHttpClient cachedClient;

    /**
     * Warms up the okHttpClients.
     * @param threadUtils thread utils
     * @param okHttpConnectionPool for creating our shared client
     * @param okHttpClientInterceptors for creating our shared client
     * @param okHttpNetworkInterceptors for creating our shared client
     * @param cache for creating our cached client
     * @param application for installing ProviderInstaller
     */
    public static void warmUpOkHttpClients(ThreadUtils threadUtils, ConnectionPool okHttpConnectionPool, List<Interceptor> okHttpClientInterceptors, List<Interceptor> okHttpNetworkInterceptors, okhttp3.Cache cache, final Application application) {
        PreconditionUtils.checkAllNonNullOfFive(threadUtils, okHttpConnectionPool, okHttpClientInterceptors, okHttpNetworkInterceptors, cache, "A required parameter is null");
        threadUtils.assertMainThread();
        if (!PreconditionUtils.checkCondition(!warmedUp, "OkHttpClients requested to be warmed up multiple times")) {
            return;
        }
        warmedUp = true;
        threadUtils.runOnBackgroundThread(null, () -> {
            synchronized(LOCK) {
                try {
                    // If the security provider can't be installed or updated, the failure is
                    // logged and reported, and the clients are still built.
                    ProviderInstaller.installIfNeeded(application);
                } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                    if (Log.logLevel <= android.util.Log.ERROR) {
                        Log.errorWithMessageAndThrowable("OkHttpFactory", "ProviderInstaller could not install", e);
                    }
                    YCrashManager.logHandledException(e);
                }

                // Client-wide timeouts
                OkHttpClient.Builder okHttpClientBuilder = HttpClients.create(okHttpClientInterceptors).newBuilder()
                        .connectionPool(okHttpConnectionPool)
                        .connectTimeout(15L, TimeUnit.SECONDS)
                        .readTimeout(35L, TimeUnit.SECONDS)
                        .writeTimeout(20L, TimeUnit.SECONDS);
                // A null entry throws IllegalArgumentException here, before either client field is
                // assigned.
                for (Interceptor okHttpNetworkInterceptor : okHttpNetworkInterceptors) {
                    if (okHttpNetworkInterceptor == null) {
                        throw new IllegalArgumentException("interceptor == null");
                    }
                    okHttpClientBuilder.addNetworkInterceptor(okHttpNetworkInterceptor);
                }
                okHttpClient = okHttpClientBuilder.build();
                cachedClient = okHttpClient.newBuilder().cache(cache).build();

                // Wakes every thread blocked in awaitClient; each one rechecks its getter, which
                // now returns non-null.
                LOCK.notifyAll();
            }
        });
    }

    /**
     * Returns the shared OkHttpClient, waiting until it has been created.
     * @param threadUtils thread utils
     * @return the shared OkHttpClient
     */
    public static OkHttpClient getOkHttpClient(ThreadUtils threadUtils) {
        return awaitClient(threadUtils, () -> okHttpClient);
    }

    /**
     * Blocks the calling main thread until clientGetter returns non-null. LOCK.wait releases the
     * lock while waiting, which lets the background task enter its synchronized block. If the wait
     * is interrupted, the interrupt is logged and reported and the loop waits again.
     */
    private static OkHttpClient awaitClient(final ThreadUtils threadUtils, final Function0<OkHttpClient> clientGetter) {
        threadUtils.assertMainThread();
        PreconditionUtils.checkCondition(warmedUp, "warmUpOkHttpClients for OkHttpClient must be called before the okHttpClient getters");
        synchronized (LOCK) {
            while (clientGetter.call() == null) {
                try {
                    LOCK.wait();
                } catch (InterruptedException e) {
                    if (Log.logLevel <= android.util.Log.ERROR) {
                        Log.error("OkHttpFactory", "Unable to wait for OkHttp to be created on background thread: " + e);
                    }
                    YCrashManager.logHandledException(e);
                }
            }
        }
        return clientGetter.call();
    }
}
