package com.yahoo.iris.sdk;

import android.os.Handler;

import com.yahoo.iris.sdk.notifications.PushMessagingManager;
import com.yahoo.iris.sdk.utils.ApplicationForegroundDetector;
import com.yahoo.iris.sdk.utils.ApplicationInteractiveStateDetector;
import com.yahoo.iris.sdk.utils.SessionDisconnectController;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;
import com.yahoo.iris.sdk.utils.account.IrisSessionProvider;
import com.yahoo.iris.sdk.utils.config.ConfigManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.functions.action.Action;
import com.yahoo.iris.sdk.utils.image_loading.glide.IrisGlideModule;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;
import com.yahoo.iris.sdk.utils.injection.UserPreferences;

import dagger.MembersInjector;
import okhttp3.ConnectionPool;

/**
 * Fills IrisSdk's provider fields from the given javax.inject providers.
 */
public final class IrisSdkMembersInjector
        implements MembersInjector<IrisSdk> {
    /**
     * Fixed to true, so the null checks in the constructor never throw.
     */
    private static final boolean $assertionsOff;
    private final javax.inject.Provider<PushMessagingManager> pushMessagingManagerProvider;
    private final javax.inject.Provider<ApplicationForegroundDetector> foregroundDetectorProvider;
    private final javax.inject.Provider<ApplicationInteractiveStateDetector> interactiveStateDetectorProvider;
    private final javax.inject.Provider<IrisSessionProvider> accountProvider;
    private final javax.inject.Provider<IrisGlideModule.GlideDependencies> glideModuleProvider;
    private final javax.inject.Provider<ApplicationStateManager> accountManagerProvider;
    private final javax.inject.Provider<UserPreferences> metricsProvider;
    private final javax.inject.Provider<GlobalPreferences> analyticsProvider;
    private final javax.inject.Provider<ConfigManager> configProvider;
    private final javax.inject.Provider<AccountCredentialsManager> accountFactoryProvider;
    private final javax.inject.Provider<EventBus> notificationProvider;
    private final javax.inject.Provider<ConnectionPool> okHttpClientProvider;
    private final javax.inject.Provider<Action> actionProvider;
    private final javax.inject.Provider<SessionDisconnectController> preferencesProvider;
    private final javax.inject.Provider<ThreadUtils> utilsProvider;
    private final javax.inject.Provider<Handler> mainHandlerProvider;
    private final javax.inject.Provider<Handler> workerHandlerProvider;

    static {
        $assertionsOff = true;
    }

    /**
     * Argument order must match the constructor's exactly; every parameter is a provider with no
     * type-driven reordering, and the two Handler providers share a type, so swapping them
     * compiles silently.
     */
    public static MembersInjector<IrisSdk> create(javax.inject.Provider<PushMessagingManager> pushMessagingManagerProvider,
                                                  javax.inject.Provider<ApplicationForegroundDetector> foregroundDetectorProvider,
                                                  javax.inject.Provider<ApplicationInteractiveStateDetector> interactiveStateDetectorProvider,
                                                  javax.inject.Provider<IrisSessionProvider> accountProvider,
                                                  javax.inject.Provider<IrisGlideModule.GlideDependencies> glideModuleProvider,
                                                  javax.inject.Provider<ApplicationStateManager> accountManagerProvider,
                                                  javax.inject.Provider<UserPreferences> metricsProvider,
                                                  javax.inject.Provider<GlobalPreferences> analyticsProvider,
                                                  javax.inject.Provider<ConfigManager> configProvider,
                                                  javax.inject.Provider<AccountCredentialsManager> accountFactoryProvider,
                                                  javax.inject.Provider<EventBus> notificationProvider,
                                                  javax.inject.Provider<ConnectionPool> okHttpClientProvider,
                                                  javax.inject.Provider<Action> actionProvider,
                                                  javax.inject.Provider<SessionDisconnectController> preferencesProvider,
                                                  javax.inject.Provider<ThreadUtils> utilsProvider,
                                                  javax.inject.Provider<Handler> mainHandlerProvider,
                                                  javax.inject.Provider<Handler> workerHandlerProvider) {
        return new IrisSdkMembersInjector(pushMessagingManagerProvider, foregroundDetectorProvider, interactiveStateDetectorProvider, accountProvider, glideModuleProvider, accountManagerProvider, metricsProvider, analyticsProvider, configProvider, accountFactoryProvider, notificationProvider, okHttpClientProvider, actionProvider, preferencesProvider, utilsProvider, mainHandlerProvider, workerHandlerProvider);
    }

    @Override
    public final void injectMembers(IrisSdk irisSdk) {
        // Injecting into null fails immediately with a NullPointerException rather than partway
        // through the assignments.
        if (irisSdk == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is wrapped before assignment rather than stored as is.
        irisSdk.pushMessagingManagerProvider = dagger.internal.DoubleCheck.lazy(this.pushMessagingManagerProvider);
        irisSdk.foregroundDetectorProvider = dagger.internal.DoubleCheck.lazy(this.foregroundDetectorProvider);
        irisSdk.interactiveDetectorProvider = dagger.internal.DoubleCheck.lazy(this.interactiveStateDetectorProvider);
        irisSdk.sessionProviderProvider = dagger.internal.DoubleCheck.lazy(this.accountProvider);
        irisSdk.glideModuleProvider = dagger.internal.DoubleCheck.lazy(this.glideModuleProvider);
        irisSdk.applicationStateProvider = dagger.internal.DoubleCheck.lazy(this.accountManagerProvider);
        // Field names on IrisSdk do not match the provider names; for example the
        // GlobalPreferences provider becomes unsafeShutdownProvider, which UnsafeShutdownHandler
        // uses to read the shutdown count.
        irisSdk.miscProvider = dagger.internal.DoubleCheck.lazy(this.metricsProvider);
        irisSdk.unsafeShutdownProvider = dagger.internal.DoubleCheck.lazy(this.analyticsProvider);
        irisSdk.configProvider = dagger.internal.DoubleCheck.lazy(this.configProvider);
        irisSdk.accountEventsProvider = dagger.internal.DoubleCheck.lazy(this.accountFactoryProvider);
        irisSdk.eventBusProvider = dagger.internal.DoubleCheck.lazy(this.notificationProvider);
        irisSdk.okHttpClientProvider = dagger.internal.DoubleCheck.lazy(this.okHttpClientProvider);
        irisSdk.actionProvider = dagger.internal.DoubleCheck.lazy(this.actionProvider);
        // The SessionDisconnectController provider goes to uiProvider and the ThreadUtils provider
        // to hcProvider; keep these pairings when adding or renaming fields.
        irisSdk.uiProvider = dagger.internal.DoubleCheck.lazy(this.preferencesProvider);
        irisSdk.threadUtilsProvider = dagger.internal.DoubleCheck.lazy(this.utilsProvider);
        // The main and worker Handler providers are of the same type; the main one goes to
        // mainHandlerProvider and the worker one to delayedHandlerProvider.
        irisSdk.mainHandlerProvider = dagger.internal.DoubleCheck.lazy(mainHandlerProvider);
        irisSdk.delayedHandlerProvider = dagger.internal.DoubleCheck.lazy(workerHandlerProvider);
    }

    /**
     * Stores each provider; none is resolved here, so construction has no side effects on the
     * graph.
     */
    private IrisSdkMembersInjector(javax.inject.Provider<PushMessagingManager> pushMessagingManagerProvider,
                                   javax.inject.Provider<ApplicationForegroundDetector> foregroundDetectorProvider,
                                   javax.inject.Provider<ApplicationInteractiveStateDetector> interactiveStateDetectorProvider,
                                   javax.inject.Provider<IrisSessionProvider> accountProvider,
                                   javax.inject.Provider<IrisGlideModule.GlideDependencies> glideModuleProvider,
                                   javax.inject.Provider<ApplicationStateManager> accountManagerProvider,
                                   javax.inject.Provider<UserPreferences> metricsProvider,
                                   javax.inject.Provider<GlobalPreferences> analyticsProvider,
                                   javax.inject.Provider<ConfigManager> configProvider,
                                   javax.inject.Provider<AccountCredentialsManager> accountFactoryProvider,
                                   javax.inject.Provider<EventBus> notificationProvider,
                                   javax.inject.Provider<ConnectionPool> okHttpClientProvider,
                                   javax.inject.Provider<Action> actionProvider,
                                   javax.inject.Provider<SessionDisconnectController> preferencesProvider,
                                   javax.inject.Provider<ThreadUtils> utilsProvider,
                                   javax.inject.Provider<Handler> mainHandlerProvider,
                                   javax.inject.Provider<Handler> workerHandlerProvider) {
        // With $assertionsOff fixed to true, none of these checks runs and null providers are
        // stored as given, surfacing only when injectMembers wraps or uses them.
        if (!IrisSdkMembersInjector.$assertionsOff && pushMessagingManagerProvider == null) {
            throw new AssertionError();
        }
        this.pushMessagingManagerProvider = pushMessagingManagerProvider;
        if (!IrisSdkMembersInjector.$assertionsOff && foregroundDetectorProvider == null) {
            throw new AssertionError();
        }
        this.foregroundDetectorProvider = foregroundDetectorProvider;
        if (!IrisSdkMembersInjector.$assertionsOff && interactiveStateDetectorProvider == null) {
            throw new AssertionError();
        }
        this.interactiveStateDetectorProvider = interactiveStateDetectorProvider;
        if (!IrisSdkMembersInjector.$assertionsOff && accountProvider == null) {
            throw new AssertionError();
        }
        this.accountProvider = accountProvider;
        if (!IrisSdkMembersInjector.$assertionsOff && glideModuleProvider == null) {
            throw new AssertionError();
        }
        this.glideModuleProvider = glideModuleProvider;
        if (!IrisSdkMembersInjector.$assertionsOff && accountManagerProvider == null) {
            throw new AssertionError();
        }
        this.accountManagerProvider = accountManagerProvider;
        if (!IrisSdkMembersInjector.$assertionsOff && metricsProvider == null) {
            throw new AssertionError();
        }
        this.metricsProvider = metricsProvider;
        if (!IrisSdkMembersInjector.$assertionsOff && analyticsProvider == null) {
            throw new AssertionError();
        }
        this.analyticsProvider = analyticsProvider;
        if (!IrisSdkMembersInjector.$assertionsOff && configProvider == null) {
            throw new AssertionError();
        }
        this.configProvider = configProvider;
        if (!IrisSdkMembersInjector.$assertionsOff && accountFactoryProvider == null) {
            throw new AssertionError();
        }
        this.accountFactoryProvider = accountFactoryProvider;
        if (!IrisSdkMembersInjector.$assertionsOff && notificationProvider == null) {
            throw new AssertionError();
        }
        this.notificationProvider = notificationProvider;
        if (!IrisSdkMembersInjector.$assertionsOff && okHttpClientProvider == null) {
            throw new AssertionError();
        }
        this.okHttpClientProvider = okHttpClientProvider;
        if (!IrisSdkMembersInjector.$assertionsOff && actionProvider == null) {
            throw new AssertionError();
        }
        this.actionProvider = actionProvider;
        if (!IrisSdkMembersInjector.$assertionsOff && preferencesProvider == null) {
            throw new AssertionError();
        }
        this.preferencesProvider = preferencesProvider;
        if (!IrisSdkMembersInjector.$assertionsOff && utilsProvider == null) {
            throw new AssertionError();
        }
        this.utilsProvider = utilsProvider;
        if (!IrisSdkMembersInjector.$assertionsOff && mainHandlerProvider == null) {
            throw new AssertionError();
        }
        this.mainHandlerProvider = mainHandlerProvider;
        if (!IrisSdkMembersInjector.$assertionsOff && workerHandlerProvider == null) {
            throw new AssertionError();
        }
        this.workerHandlerProvider = workerHandlerProvider;
    }

}
