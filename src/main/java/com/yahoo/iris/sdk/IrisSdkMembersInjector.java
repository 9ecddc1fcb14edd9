/*
 * Dagger members injector that fills the dependency fields of an IrisSdk. create stores seventeen
 * providers through the private constructor, and injectMembers wraps each with DoubleCheck.lazy
 * and assigns it to an IrisSdk field, so no dependency is built during injection. Several IrisSdk
 * fields are named differently from their source provider, for example globalPreferencesProvider
 * lands in unsafeShutdownProvider and workerHandlerProvider in delayedHandlerProvider. The
 * assignment list, not the names, is the mapping to check when either class changes.
 */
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

public final class IrisSdkMembersInjector
        implements MembersInjector<IrisSdk> {
    /**
     * Fixed to true in the static block below, which turns every null check in the constructor
     * into a no-op.
     */
    private static final boolean $assertionsOff;
    /**
     * Providers are kept unwrapped here; a fresh Lazy around each one is made on every
     * injectMembers call. This one fills IrisSdk.pushMessagingManagerProvider.
     */
    private final javax.inject.Provider<PushMessagingManager> pushMessagingManagerProvider;
    /**
     * Fills IrisSdk.foregroundDetectorProvider.
     */
    private final javax.inject.Provider<ApplicationForegroundDetector> foregroundDetectorProvider;
    /**
     * Fills IrisSdk.interactiveDetectorProvider, whose name drops the word State.
     */
    private final javax.inject.Provider<ApplicationInteractiveStateDetector> interactiveStateDetectorProvider;
    /**
     * Fills IrisSdk.sessionProviderProvider.
     */
    private final javax.inject.Provider<IrisSessionProvider> irisSessionProviderProvider;
    /**
     * Fills IrisSdk.glideModuleProvider, which therefore holds a Lazy of
     * IrisGlideModule.GlideDependencies, not of the module itself.
     */
    private final javax.inject.Provider<IrisGlideModule.GlideDependencies> glideDependenciesProvider;
    /**
     * Fills IrisSdk.applicationStateProvider with a Lazy ApplicationStateManager.
     */
    private final javax.inject.Provider<ApplicationStateManager> applicationStateManagerProvider;
    /**
     * Fills IrisSdk.userPreferencesProvider; the GlobalPreferences provider below is a separate
     * dependency.
     */
    private final javax.inject.Provider<UserPreferences> userPreferencesProvider;
    /**
     * Fills IrisSdk.unsafeShutdownProvider; UnsafeShutdownHandler calls getUnsafeShutdownCount on
     * the GlobalPreferences it yields, so that handler may be what first creates the instance,
     * while an uncaught exception is being handled.
     */
    private final javax.inject.Provider<GlobalPreferences> globalPreferencesProvider;
    /**
     * Fills IrisSdk.configProvider with a Lazy ConfigManager, which is unrelated to SdkConfig's
     * own configProvider field of type ConfigMarker.
     */
    private final javax.inject.Provider<ConfigManager> configProvider;
    /**
     * Fills IrisSdk.accountEventsProvider with a Lazy AccountCredentialsManager.
     */
    private final javax.inject.Provider<AccountCredentialsManager> accountManager2Provider;
    /**
     * Named notificationProvider but typed EventBus; it fills IrisSdk.eventBusProvider.
     */
    private final javax.inject.Provider<EventBus> notificationProvider;
    private final javax.inject.Provider<ConnectionPool> connectionPoolProvider;
    /**
     * Typed with the sdk utils Action, not the lib function Action1 or Action2 types; fills
     * IrisSdk.actionProvider.
     */
    private final javax.inject.Provider<Action> actionProvider;
    private final javax.inject.Provider<SessionDisconnectController> sessionDisconnectControllerProvider;
    private final javax.inject.Provider<ThreadUtils> utilsProvider;
    /**
     * The two Handler providers share a type, so only their position in create and the constructor
     * tells them apart; this one goes to IrisSdk.mainHandlerProvider.
     */
    private final javax.inject.Provider<Handler> mainHandlerProvider;
    /**
     * Goes to IrisSdk.delayedHandlerProvider.
     */
    private final javax.inject.Provider<Handler> workerHandlerProvider;

    static {
        $assertionsOff = true;
    }

    /**
     * Only way to build this injector, since the constructor is private. Arguments must follow the
     * field order above; swapping the two Handler providers, or any two of the same type, still
     * compiles and hands each to the other's IrisSdk field.
     */
    public static MembersInjector<IrisSdk> create(javax.inject.Provider<PushMessagingManager> pushMessagingManagerProvider,
                                                  javax.inject.Provider<ApplicationForegroundDetector> foregroundDetectorProvider,
                                                  javax.inject.Provider<ApplicationInteractiveStateDetector> interactiveStateDetectorProvider,
                                                  javax.inject.Provider<IrisSessionProvider> irisSessionProviderProvider,
                                                  javax.inject.Provider<IrisGlideModule.GlideDependencies> glideDependenciesProvider,
                                                  javax.inject.Provider<ApplicationStateManager> applicationStateManagerProvider,
                                                  javax.inject.Provider<UserPreferences> userPreferencesProvider,
                                                  javax.inject.Provider<GlobalPreferences> globalPreferencesProvider,
                                                  javax.inject.Provider<ConfigManager> configProvider,
                                                  javax.inject.Provider<AccountCredentialsManager> accountManager2Provider,
                                                  javax.inject.Provider<EventBus> notificationProvider,
                                                  javax.inject.Provider<ConnectionPool> connectionPoolProvider,
                                                  javax.inject.Provider<Action> actionProvider,
                                                  javax.inject.Provider<SessionDisconnectController> sessionDisconnectControllerProvider,
                                                  javax.inject.Provider<ThreadUtils> utilsProvider,
                                                  javax.inject.Provider<Handler> mainHandlerProvider,
                                                  javax.inject.Provider<Handler> workerHandlerProvider) {
        // Passes the arguments straight through in the same order; each create call makes a new
        // injector and nothing is cached.
        return new IrisSdkMembersInjector(pushMessagingManagerProvider, foregroundDetectorProvider, interactiveStateDetectorProvider, irisSessionProviderProvider, glideDependenciesProvider, applicationStateManagerProvider, userPreferencesProvider, globalPreferencesProvider, configProvider, accountManager2Provider, notificationProvider, connectionPoolProvider, actionProvider, sessionDisconnectControllerProvider, utilsProvider, mainHandlerProvider, workerHandlerProvider);
    }

    @Override
    public final void injectMembers(IrisSdk irisSdk) {
        // Checked up front so a null IrisSdk fails with this message rather than at the first
        // field assignment.
        if (irisSdk == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // DoubleCheck.lazy yields a Lazy that calls the provider once, on its first get(), and
        // returns that cached instance afterwards, with locking so concurrent first calls still
        // build only one. Calling injectMembers again on the same IrisSdk swaps in fresh Lazy
        // objects, so later get() calls may build new instances unless the provider itself returns
        // a shared one.
        irisSdk.pushMessagingManagerProvider = dagger.internal.DoubleCheck.lazy(this.pushMessagingManagerProvider);
        irisSdk.foregroundDetectorProvider = dagger.internal.DoubleCheck.lazy(this.foregroundDetectorProvider);
        irisSdk.interactiveDetectorProvider = dagger.internal.DoubleCheck.lazy(this.interactiveStateDetectorProvider);
        irisSdk.sessionProviderProvider = dagger.internal.DoubleCheck.lazy(this.irisSessionProviderProvider);
        irisSdk.glideModuleProvider = dagger.internal.DoubleCheck.lazy(this.glideDependenciesProvider);
        irisSdk.applicationStateProvider = dagger.internal.DoubleCheck.lazy(this.applicationStateManagerProvider);
        irisSdk.userPreferencesProvider = dagger.internal.DoubleCheck.lazy(this.userPreferencesProvider);
        irisSdk.unsafeShutdownProvider = dagger.internal.DoubleCheck.lazy(this.globalPreferencesProvider);
        irisSdk.configProvider = dagger.internal.DoubleCheck.lazy(this.configProvider);
        irisSdk.accountEventsProvider = dagger.internal.DoubleCheck.lazy(this.accountManager2Provider);
        irisSdk.eventBusProvider = dagger.internal.DoubleCheck.lazy(this.notificationProvider);
        irisSdk.connectionPoolProvider = dagger.internal.DoubleCheck.lazy(this.connectionPoolProvider);
        irisSdk.actionProvider = dagger.internal.DoubleCheck.lazy(this.actionProvider);
        // The SessionDisconnectController provider goes to sessionDisconnectControllerProvider and the
        // ThreadUtils provider to threadUtilsProvider; keep these pairings when adding or renaming
        // fields.
        irisSdk.sessionDisconnectControllerProvider = dagger.internal.DoubleCheck.lazy(this.sessionDisconnectControllerProvider);
        irisSdk.threadUtilsProvider = dagger.internal.DoubleCheck.lazy(this.utilsProvider);
        // mainHandlerProvider here, and workerHandlerProvider on the next line, are the injector's
        // own fields, as no parameter or local in injectMembers shadows them.
        irisSdk.mainHandlerProvider = dagger.internal.DoubleCheck.lazy(mainHandlerProvider);
        irisSdk.delayedHandlerProvider = dagger.internal.DoubleCheck.lazy(workerHandlerProvider);
    }

    /**
     * Each parameter is checked and then stored, in the same order as the fields are declared.
     */
    private IrisSdkMembersInjector(javax.inject.Provider<PushMessagingManager> pushMessagingManagerProvider,
                                   javax.inject.Provider<ApplicationForegroundDetector> foregroundDetectorProvider,
                                   javax.inject.Provider<ApplicationInteractiveStateDetector> interactiveStateDetectorProvider,
                                   javax.inject.Provider<IrisSessionProvider> irisSessionProviderProvider,
                                   javax.inject.Provider<IrisGlideModule.GlideDependencies> glideDependenciesProvider,
                                   javax.inject.Provider<ApplicationStateManager> applicationStateManagerProvider,
                                   javax.inject.Provider<UserPreferences> userPreferencesProvider,
                                   javax.inject.Provider<GlobalPreferences> globalPreferencesProvider,
                                   javax.inject.Provider<ConfigManager> configProvider,
                                   javax.inject.Provider<AccountCredentialsManager> accountManager2Provider,
                                   javax.inject.Provider<EventBus> notificationProvider,
                                   javax.inject.Provider<ConnectionPool> connectionPoolProvider,
                                   javax.inject.Provider<Action> actionProvider,
                                   javax.inject.Provider<SessionDisconnectController> sessionDisconnectControllerProvider,
                                   javax.inject.Provider<ThreadUtils> utilsProvider,
                                   javax.inject.Provider<Handler> mainHandlerProvider,
                                   javax.inject.Provider<Handler> workerHandlerProvider) {
        // With $assertionsOff true this condition is always false, so a null provider is stored as
        // given and no AssertionError is thrown here or in the sixteen checks below.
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
        if (!IrisSdkMembersInjector.$assertionsOff && irisSessionProviderProvider == null) {
            throw new AssertionError();
        }
        this.irisSessionProviderProvider = irisSessionProviderProvider;
        if (!IrisSdkMembersInjector.$assertionsOff && glideDependenciesProvider == null) {
            throw new AssertionError();
        }
        this.glideDependenciesProvider = glideDependenciesProvider;
        if (!IrisSdkMembersInjector.$assertionsOff && applicationStateManagerProvider == null) {
            throw new AssertionError();
        }
        this.applicationStateManagerProvider = applicationStateManagerProvider;
        if (!IrisSdkMembersInjector.$assertionsOff && userPreferencesProvider == null) {
            throw new AssertionError();
        }
        this.userPreferencesProvider = userPreferencesProvider;
        if (!IrisSdkMembersInjector.$assertionsOff && globalPreferencesProvider == null) {
            throw new AssertionError();
        }
        this.globalPreferencesProvider = globalPreferencesProvider;
        if (!IrisSdkMembersInjector.$assertionsOff && configProvider == null) {
            throw new AssertionError();
        }
        this.configProvider = configProvider;
        if (!IrisSdkMembersInjector.$assertionsOff && accountManager2Provider == null) {
            throw new AssertionError();
        }
        this.accountManager2Provider = accountManager2Provider;
        if (!IrisSdkMembersInjector.$assertionsOff && notificationProvider == null) {
            throw new AssertionError();
        }
        this.notificationProvider = notificationProvider;
        if (!IrisSdkMembersInjector.$assertionsOff && connectionPoolProvider == null) {
            throw new AssertionError();
        }
        this.connectionPoolProvider = connectionPoolProvider;
        if (!IrisSdkMembersInjector.$assertionsOff && actionProvider == null) {
            throw new AssertionError();
        }
        this.actionProvider = actionProvider;
        if (!IrisSdkMembersInjector.$assertionsOff && sessionDisconnectControllerProvider == null) {
            throw new AssertionError();
        }
        this.sessionDisconnectControllerProvider = sessionDisconnectControllerProvider;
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
        // Every field is now assigned once and is final, so one injector can fill any number of
        // IrisSdk instances.
        this.workerHandlerProvider = workerHandlerProvider;
    }

}
