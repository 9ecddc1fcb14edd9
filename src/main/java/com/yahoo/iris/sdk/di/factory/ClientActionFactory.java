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
    @SuppressWarnings("unused")
    private static final boolean assertionsOff = true;
    private final AppModule config;
    private final Provider<ThreadUtils> threadChecker;
    private final Provider<ConnectionPool> clientProvider;
    private final Provider<List<Interceptor>> clientConfigs;
    private final Provider<List<Interceptor>> interceptors;

    private ClientActionFactory(final AppModule config, final Provider<ThreadUtils> threadChecker, final Provider<ConnectionPool> clientProvider,
                                final Provider<List<Interceptor>> clientConfigs, final Provider<List<Interceptor>> interceptors) {
        // assertionsOff is always true, so these null checks never run and a null argument is
        // stored as is, failing only when get() dereferences it.
        if (!assertionsOff) {
            if (config == null) {
                throw new AssertionError();
            }
        }
        this.config = config;
        if (!assertionsOff) {
            if (threadChecker == null) {
                throw new AssertionError();
            }
        }
        this.threadChecker = threadChecker;
        if (!assertionsOff) {
            if (clientProvider == null) {
                throw new AssertionError();
            }
        }
        this.clientProvider = clientProvider;
        if (!assertionsOff) {
            if (clientConfigs == null) {
                throw new AssertionError();
            }
        }
        this.clientConfigs = clientConfigs;
        if (!assertionsOff) {
            if (interceptors == null) {
                throw new AssertionError();
            }
        }
        this.interceptors = interceptors;
    }

    public static Factory<Action> create(final AppModule config, final Provider<ThreadUtils> threadChecker,
                                         final Provider<ConnectionPool> clientProvider,
                                         final Provider<List<Interceptor>> clientConfigs, final Provider<List<Interceptor>> interceptors) {
        return new ClientActionFactory(config, threadChecker, clientProvider, clientConfigs, interceptors);
    }

    @Override
    public final Action get() {
        // All four providers are resolved in argument order each time, so every Action gets fresh
        // values unless the providers themselves cache.
        return Preconditions.checkNotNull(new CacheInitAction(config, threadChecker.get(), clientProvider.get(),
                clientConfigs.get(), interceptors.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
