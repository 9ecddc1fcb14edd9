/*
 * Fills an InjectedServices instance with lazy handles to nine services. The graph builds it
 * through create, passing one provider per service. injectMembers wraps each provider in
 * DoubleCheck.lazy, so nothing is resolved at injection time; each field calls its provider on its
 * first get() and caches the result.
 */
package com.yahoo.iris.sdk.injection;

import android.os.Handler;

import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.TelemetryUtils;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

/**
 * Implements dagger.MembersInjector so the graph can call injectMembers on InjectedServices
 * objects it did not construct itself.
 */
public final class InjectedServices_MembersInjector implements dagger.MembersInjector<InjectedServices> {

    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    /**
     * Providers are kept rather than values, so each injectMembers call builds its lazies from
     * these providers instead of from objects captured at construction.
     */
    private final javax.inject.Provider<Handler> uiHandlerProvider;
    /**
     * Has the same Handler type as uiHandlerProvider; which handler each field ends up with
     * depends only on the argument position in create.
     */
    private final javax.inject.Provider<Handler> workerHandlerProvider;
    private final javax.inject.Provider<EventBus> eventBusProvider;
    private final javax.inject.Provider<GlobalPreferences> globalPreferencesProvider;
    private final javax.inject.Provider<ThreadUtils> threadUtilsProvider;
    private final javax.inject.Provider<MediaUtils> mediaUtilsProvider;
    private final javax.inject.Provider<TelemetryUtils> telemetryUtilsProvider;
    private final javax.inject.Provider<ToastUtils> toastUtilsProvider;
    private final javax.inject.Provider<AccountCredentialsManager.AccountHolder> accountHolderProvider;

    /**
     * Private; instances come only from create.
     */
    private InjectedServices_MembersInjector(javax.inject.Provider<Handler> uiHandlerProvider, javax.inject.Provider<Handler> workerHandlerProvider, javax.inject.Provider<EventBus> eventBusProvider, javax.inject.Provider<GlobalPreferences> globalPreferencesProvider, javax.inject.Provider<ThreadUtils> threadUtilsProvider, javax.inject.Provider<MediaUtils> mediaUtilsProvider, javax.inject.Provider<TelemetryUtils> telemetryUtilsProvider, javax.inject.Provider<ToastUtils> toastUtilsProvider, javax.inject.Provider<AccountCredentialsManager.AccountHolder> accountHolderProvider) {
        if (!$assertionsOff && uiHandlerProvider == null) {
            throw new AssertionError();
        }
        this.uiHandlerProvider = uiHandlerProvider;
        if (!$assertionsOff && workerHandlerProvider == null) {
            throw new AssertionError();
        }
        this.workerHandlerProvider = workerHandlerProvider;
        if (!$assertionsOff && eventBusProvider == null) {
            throw new AssertionError();
        }
        this.eventBusProvider = eventBusProvider;
        if (!$assertionsOff && globalPreferencesProvider == null) {
            throw new AssertionError();
        }
        this.globalPreferencesProvider = globalPreferencesProvider;
        if (!$assertionsOff && threadUtilsProvider == null) {
            throw new AssertionError();
        }
        this.threadUtilsProvider = threadUtilsProvider;
        if (!$assertionsOff && mediaUtilsProvider == null) {
            throw new AssertionError();
        }
        this.mediaUtilsProvider = mediaUtilsProvider;
        if (!$assertionsOff && telemetryUtilsProvider == null) {
            throw new AssertionError();
        }
        this.telemetryUtilsProvider = telemetryUtilsProvider;
        if (!$assertionsOff && toastUtilsProvider == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = toastUtilsProvider;
        if (!$assertionsOff && accountHolderProvider == null) {
            throw new AssertionError();
        }
        this.accountHolderProvider = accountHolderProvider;
    }

    @Override
    public final void injectMembers(InjectedServices instance) {
        // A null target fails here with a NullPointerException instead of on the first field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // DoubleCheck.lazy yields a Lazy that calls the provider once, on the first get(), and
        // returns that value on every later get(); no service is created during injection itself.
        instance.uiHandler = dagger.internal.DoubleCheck.lazy(uiHandlerProvider);
        instance.workerHandler = dagger.internal.DoubleCheck.lazy(workerHandlerProvider);
        instance.eventBus = dagger.internal.DoubleCheck.lazy(eventBusProvider);
        instance.globalPreferences = dagger.internal.DoubleCheck.lazy(globalPreferencesProvider);
        instance.threadUtils = dagger.internal.DoubleCheck.lazy(threadUtilsProvider);
        instance.mediaUtils = dagger.internal.DoubleCheck.lazy(mediaUtilsProvider);
        instance.telemetryUtils = dagger.internal.DoubleCheck.lazy(telemetryUtilsProvider);
        instance.toastUtils = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
        // Fields are assigned in declaration order, but since none is resolved here, that order
        // does not decide the order in which services are created.
        instance.accountHolder = dagger.internal.DoubleCheck.lazy(accountHolderProvider);
    }

    /**
     * Arguments are positional and the two Handler providers share a type, so swapping them still
     * compiles but gives uiHandler and workerHandler each other's handler.
     */
    public static dagger.MembersInjector<InjectedServices> create(javax.inject.Provider<Handler> uiHandlerProvider, javax.inject.Provider<Handler> workerHandlerProvider, javax.inject.Provider<EventBus> eventBusProvider, javax.inject.Provider<GlobalPreferences> globalPreferencesProvider, javax.inject.Provider<ThreadUtils> threadUtilsProvider, javax.inject.Provider<MediaUtils> mediaUtilsProvider, javax.inject.Provider<TelemetryUtils> telemetryUtilsProvider, javax.inject.Provider<ToastUtils> toastUtilsProvider, javax.inject.Provider<AccountCredentialsManager.AccountHolder> accountHolderProvider) {
        return new InjectedServices_MembersInjector(uiHandlerProvider, workerHandlerProvider, eventBusProvider, globalPreferencesProvider, threadUtilsProvider, mediaUtilsProvider, telemetryUtilsProvider, toastUtilsProvider, accountHolderProvider);
    }
}
