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
 * Copies each provider into InjectedServices, wrapped for lazy resolution; nothing is resolved
 * during injection itself.
 */
public final class InjectedServices_MembersInjector implements dagger.MembersInjector<InjectedServices> {

    /**
     * Always true, so the constructor's null checks never run and a null provider is only noticed
     * when it is used.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final javax.inject.Provider<Handler> uiHandlerProvider;
    private final javax.inject.Provider<Handler> workerHandlerProvider;
    private final javax.inject.Provider<EventBus> analyticsHelperProvider;
    private final javax.inject.Provider<GlobalPreferences> connectivityMonitorProvider;
    private final javax.inject.Provider<ThreadUtils> utilsProviderProvider;
    private final javax.inject.Provider<MediaUtils> threadUtilsProvider;
    private final javax.inject.Provider<TelemetryUtils> telemetryUtilsProvider;
    private final javax.inject.Provider<ToastUtils> preferencesProvider;
    private final javax.inject.Provider<AccountCredentialsManager.AccountHolder> accountHelperProvider;

    /**
     * Arguments are positional and two of them share the type Handler, so swapping
     * uiHandlerProvider and workerHandlerProvider still compiles but wires the wrong handler.
     */
    private InjectedServices_MembersInjector(javax.inject.Provider<Handler> uiHandlerProvider, javax.inject.Provider<Handler> workerHandlerProvider, javax.inject.Provider<EventBus> analyticsHelperProvider, javax.inject.Provider<GlobalPreferences> connectivityMonitorProvider, javax.inject.Provider<ThreadUtils> utilsProviderProvider, javax.inject.Provider<MediaUtils> threadUtilsProvider, javax.inject.Provider<TelemetryUtils> telemetryUtilsProvider, javax.inject.Provider<ToastUtils> preferencesProvider, javax.inject.Provider<AccountCredentialsManager.AccountHolder> accountHelperProvider) {
        if (!$assertionsOff && uiHandlerProvider == null) {
            throw new AssertionError();
        }
        this.uiHandlerProvider = uiHandlerProvider;
        if (!$assertionsOff && workerHandlerProvider == null) {
            throw new AssertionError();
        }
        this.workerHandlerProvider = workerHandlerProvider;
        if (!$assertionsOff && analyticsHelperProvider == null) {
            throw new AssertionError();
        }
        this.analyticsHelperProvider = analyticsHelperProvider;
        if (!$assertionsOff && connectivityMonitorProvider == null) {
            throw new AssertionError();
        }
        this.connectivityMonitorProvider = connectivityMonitorProvider;
        if (!$assertionsOff && utilsProviderProvider == null) {
            throw new AssertionError();
        }
        this.utilsProviderProvider = utilsProviderProvider;
        if (!$assertionsOff && threadUtilsProvider == null) {
            throw new AssertionError();
        }
        this.threadUtilsProvider = threadUtilsProvider;
        if (!$assertionsOff && telemetryUtilsProvider == null) {
            throw new AssertionError();
        }
        this.telemetryUtilsProvider = telemetryUtilsProvider;
        if (!$assertionsOff && preferencesProvider == null) {
            throw new AssertionError();
        }
        this.preferencesProvider = preferencesProvider;
        if (!$assertionsOff && accountHelperProvider == null) {
            throw new AssertionError();
        }
        this.accountHelperProvider = accountHelperProvider;
    }

    @Override
    public final void injectMembers(InjectedServices instance) {
        // Unlike the provider checks, this check always runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field gets its own wrapper, so every field resolves its value separately when first
        // used.
        instance.uiHandler = dagger.internal.DoubleCheck.lazy(uiHandlerProvider);
        instance.workerHandler = dagger.internal.DoubleCheck.lazy(workerHandlerProvider);
        instance.analyticsHelper = dagger.internal.DoubleCheck.lazy(analyticsHelperProvider);
        instance.connectivityMonitor = dagger.internal.DoubleCheck.lazy(connectivityMonitorProvider);
        instance.utilsProvider = dagger.internal.DoubleCheck.lazy(utilsProviderProvider);
        instance.threadUtils = dagger.internal.DoubleCheck.lazy(threadUtilsProvider);
        instance.telemetryUtils = dagger.internal.DoubleCheck.lazy(telemetryUtilsProvider);
        instance.preferences = dagger.internal.DoubleCheck.lazy(preferencesProvider);
        instance.accountHelper = dagger.internal.DoubleCheck.lazy(accountHelperProvider);
    }

    /**
     * Parameter order must match the constructor exactly, including the two Handler providers.
     */
    public static dagger.MembersInjector<InjectedServices> create(javax.inject.Provider<Handler> uiHandlerProvider, javax.inject.Provider<Handler> workerHandlerProvider, javax.inject.Provider<EventBus> analyticsHelperProvider, javax.inject.Provider<GlobalPreferences> connectivityMonitorProvider, javax.inject.Provider<ThreadUtils> utilsProviderProvider, javax.inject.Provider<MediaUtils> threadUtilsProvider, javax.inject.Provider<TelemetryUtils> telemetryUtilsProvider, javax.inject.Provider<ToastUtils> preferencesProvider, javax.inject.Provider<AccountCredentialsManager.AccountHolder> accountHelperProvider) {
        return new InjectedServices_MembersInjector(uiHandlerProvider, workerHandlerProvider, analyticsHelperProvider, connectivityMonitorProvider, utilsProviderProvider, threadUtilsProvider, telemetryUtilsProvider, preferencesProvider, accountHelperProvider);
    }
}
