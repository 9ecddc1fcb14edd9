/*
 * Dagger factory for the Action that initialises the client cache, fed by a module, thread
 * utilities, an OkHttp connection pool and two interceptor lists. Each get() resolves all four
 * providers at that moment and passes the module with the resolved values to CacheInitAction, so
 * any provider failure surfaces from get(). The private constructor leaves create as the only way
 * to build the factory.
 */
package com.yahoo.iris.sdk.di.factory;

import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.functions.action.Action;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;

/**
 * Dagger factory that builds a new CacheInitAction on every get() call; it holds providers, not
 * values, so nothing is resolved until get() runs.
 */
public final class ClientActionFactory implements Factory<Action> {
    /**
     * Constant true, so the constructor's null checks never run and null arguments are stored
     * unchecked.
     */
    @SuppressWarnings("unused")
    private static final boolean assertionsOff = true;
    private final AppModule module;
    private final Provider<ThreadUtils> threadUtilsProvider;
    private final Provider<ConnectionPool> connectionPoolProvider;
    private final Provider<List<Interceptor>> interceptorsProvider;
    /**
     * Both interceptor providers share the type List<Interceptor>, so the compiler cannot catch
     * them being swapped; interceptorsProvider must stay ahead of networkInterceptorsProvider in
     * create, the constructor and the CacheInitAction call.
     */
    private final Provider<List<Interceptor>> networkInterceptorsProvider;

    private ClientActionFactory(final AppModule module, final Provider<ThreadUtils> threadUtilsProvider, final Provider<ConnectionPool> connectionPoolProvider,
                                final Provider<List<Interceptor>> interceptorsProvider, final Provider<List<Interceptor>> networkInterceptorsProvider) {
        if (!assertionsOff) {
            if (module == null) {
                throw new AssertionError();
            }
        }
        this.module = module;
        if (!assertionsOff) {
            if (threadUtilsProvider == null) {
                throw new AssertionError();
            }
        }
        this.threadUtilsProvider = threadUtilsProvider;
        if (!assertionsOff) {
            if (connectionPoolProvider == null) {
                throw new AssertionError();
            }
        }
        this.connectionPoolProvider = connectionPoolProvider;
        if (!assertionsOff) {
            if (interceptorsProvider == null) {
                throw new AssertionError();
            }
        }
        this.interceptorsProvider = interceptorsProvider;
        if (!assertionsOff) {
            if (networkInterceptorsProvider == null) {
                throw new AssertionError();
            }
        }
        this.networkInterceptorsProvider = networkInterceptorsProvider;
    }

    public static Factory<Action> create(final AppModule module, final Provider<ThreadUtils> threadUtilsProvider,
                                         final Provider<ConnectionPool> connectionPoolProvider,
                                         final Provider<List<Interceptor>> interceptorsProvider, final Provider<List<Interceptor>> networkInterceptorsProvider) {
        return new ClientActionFactory(module, threadUtilsProvider, connectionPoolProvider, interceptorsProvider, networkInterceptorsProvider);
    }

    @Override
    public final Action get() {
        // The module is the instance given to create, while the other four arguments are new
        // provider values fetched on this call.
        return Preconditions.checkNotNull(new CacheInitAction(module, threadUtilsProvider.get(), connectionPoolProvider.get(),
                interceptorsProvider.get(), networkInterceptorsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
