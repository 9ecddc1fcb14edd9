/*
 * Action that warms up the OkHttp clients when called, through OkHttpFactory.warmUpOkHttpClients.
 * It passes the stored thread utilities, connection pool, both interceptor lists, a new disk cache
 * under the application's cache directory, and the application itself. The fields are set once in
 * the constructor; each call() creates a new Cache object over the same directory.
 */
package com.yahoo.iris.sdk.di.factory;

import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.functions.action.Action;
import com.yahoo.iris.sdk.utils.http.OkHttpFactory;

import java.util.List;

import okhttp3.Cache;
import okhttp3.ConnectionPool;

final class CacheInitAction implements Action {
    private final AppModule module;
    private final ThreadUtils threadUtils;
    private final ConnectionPool connectionPool;
    private final List interceptors;
    private final List networkInterceptors;

    @Override
    public final void call() {
        // 10 MB HTTP cache in the application's cache directory
        OkHttpFactory.warmUpOkHttpClients(this.threadUtils, this.connectionPool, this.interceptors, this.networkInterceptors, new Cache(module.application.getCacheDir(), 10485760L), module.application);
    }

    /**
     * Stores its arguments without null checks; a null module fails only when call() reads
     * module.application.
     */
    CacheInitAction(AppModule module, ThreadUtils threadUtils, ConnectionPool connectionPool, List interceptors, List networkInterceptors) {
        this.module = module;
        this.threadUtils = threadUtils;
        this.connectionPool = connectionPool;
        this.interceptors = interceptors;
        this.networkInterceptors = networkInterceptors;
    }
}
