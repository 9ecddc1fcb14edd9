package com.yahoo.iris.sdk.injection;

import android.os.Handler;

import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.TelemetryUtils;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.AccountManager2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

/**
 * Copies each provider into InjectedServices, wrapped for lazy resolution; nothing is resolved
 * during injection itself.
 */
public final class InjectedServices_MembersInjector implements a.b_2<InjectedServices> {

    /**
     * Always true, so the constructor's null checks never run and a null provider is only noticed
     * when it is used.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final javax.a.a_2<Handler> uiHandlerProvider;
    private final javax.a.a_2<Handler> workerHandlerProvider;
    private final javax.a.a_2<EventBus> analyticsHelperProvider;
    private final javax.a.a_2<GlobalPreferences> connectivityMonitorProvider;
    private final javax.a.a_2<ThreadUtils> utilsProviderProvider;
    private final javax.a.a_2<MediaUtils> threadUtilsProvider;
    private final javax.a.a_2<TelemetryUtils> telemetryUtilsProvider;
    private final javax.a.a_2<ToastUtils> preferencesProvider;
    private final javax.a.a_2<AccountManager2.AccountHolder> accountHelperProvider;

    /**
     * Arguments are positional and two of them share the type Handler, so swapping
     * uiHandlerProvider and workerHandlerProvider still compiles but wires the wrong handler.
     */
    private InjectedServices_MembersInjector(javax.a.a_2<Handler> uiHandlerProvider, javax.a.a_2<Handler> workerHandlerProvider, javax.a.a_2<EventBus> analyticsHelperProvider, javax.a.a_2<GlobalPreferences> connectivityMonitorProvider, javax.a.a_2<ThreadUtils> utilsProviderProvider, javax.a.a_2<MediaUtils> threadUtilsProvider, javax.a.a_2<TelemetryUtils> telemetryUtilsProvider, javax.a.a_2<ToastUtils> preferencesProvider, javax.a.a_2<AccountManager2.AccountHolder> accountHelperProvider) {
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
    public final void a(InjectedServices instance) {
        // Unlike the provider checks, this check always runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field gets its own wrapper, so every field resolves its value separately when first
        // used.
        instance.uiHandler = a.a.b_2.b(uiHandlerProvider);
        instance.workerHandler = a.a.b_2.b(workerHandlerProvider);
        instance.analyticsHelper = a.a.b_2.b(analyticsHelperProvider);
        instance.connectivityMonitor = a.a.b_2.b(connectivityMonitorProvider);
        instance.utilsProvider = a.a.b_2.b(utilsProviderProvider);
        instance.threadUtils = a.a.b_2.b(threadUtilsProvider);
        instance.telemetryUtils = a.a.b_2.b(telemetryUtilsProvider);
        instance.preferences = a.a.b_2.b(preferencesProvider);
        instance.accountHelper = a.a.b_2.b(accountHelperProvider);
    }

    /**
     * Parameter order must match the constructor exactly, including the two Handler providers.
     */
    public static a.b_2<InjectedServices> create(javax.a.a_2<Handler> uiHandlerProvider, javax.a.a_2<Handler> workerHandlerProvider, javax.a.a_2<EventBus> analyticsHelperProvider, javax.a.a_2<GlobalPreferences> connectivityMonitorProvider, javax.a.a_2<ThreadUtils> utilsProviderProvider, javax.a.a_2<MediaUtils> threadUtilsProvider, javax.a.a_2<TelemetryUtils> telemetryUtilsProvider, javax.a.a_2<ToastUtils> preferencesProvider, javax.a.a_2<AccountManager2.AccountHolder> accountHelperProvider) {
        return new InjectedServices_MembersInjector(uiHandlerProvider, workerHandlerProvider, analyticsHelperProvider, connectivityMonitorProvider, utilsProviderProvider, threadUtilsProvider, telemetryUtilsProvider, preferencesProvider, accountHelperProvider);
    }
}
