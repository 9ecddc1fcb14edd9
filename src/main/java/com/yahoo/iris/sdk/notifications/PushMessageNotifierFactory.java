/*
 * Dependency-injection factory that keeps sixteen providers and builds a new PushMessageNotifier
 * on each get call. Four providers are read while the notifier is being built. The other twelve
 * are handed over as lazy wrappers, so building a notifier does not construct those twelve
 * dependencies. Instances come only from the static create method, because the constructor is
 * private. The factory itself holds no notifier, so reusing one notifier is up to the caller.
 */
package com.yahoo.iris.sdk.notifications;

import android.app.Application;
import android.os.Handler;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.utils.BitmapSizer;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.NoOpHolder;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.injection.UserPreferences;

/**
 * Uses the raw Factory type, so get returns Object, while create hands callers a
 * Factory<PushMessageNotifier>.
 */
public final class PushMessageNotifierFactory implements dagger.internal.Factory {

    /**
     * Reaches the notifier only inside DoubleCheck.lazy, so the manager is obtained on the
     * notifier's first use, not when the notifier is built.
     */
    private final javax.inject.Provider<NotificationsManager> notificationsManager;
    /**
     * Called directly in each get, so a provider that returns new objects gives each notifier its
     * own Application.
     */
    private final javax.inject.Provider<Application> application;
    private final javax.inject.Provider<Session> session;
    private final javax.inject.Provider<EventBus> bus;
    private final javax.inject.Provider<Variable<Session.SessionState>> sessionVariable;
    /**
     * This field and the providers below it reach the notifier lazily; each wrapper calls its
     * provider at most once, on first use.
     */
    private final javax.inject.Provider<UserPreferences> userPreferencesProvider;
    private final javax.inject.Provider<AccountCredentialsManager.AccountHolder> accountProvider;
    private final javax.inject.Provider<ScopeUtils> scopeUtilsProvider;
    private final javax.inject.Provider<ToastUtils> toastUtilsProvider;
    private final javax.inject.Provider<GroupHelper> groupHelperProvider;
    private final javax.inject.Provider<PhotoLoader> photoLoaderProvider;
    private final javax.inject.Provider<BitmapSizer> bitmapSizerProvider;
    private final javax.inject.Provider<ThreadUtils> threadUtilsProvider;
    /**
     * A fresh lazy wrapper is made per notifier, so this provider is asked for a Handler at most
     * once for each notifier built.
     */
    private final javax.inject.Provider<Handler> handler;
    private final javax.inject.Provider<NoOpHolder> noOpHolderProvider;
    private final javax.inject.Provider<PushNotificationHelper> pushNotificationHelperProvider;

    /**
     * Private, so instances come only through create; the parameter order matches create, and
     * every provider is expected to be non-null.
     */
    private PushMessageNotifierFactory(
            javax.inject.Provider<NotificationsManager> notificationsManager,
            javax.inject.Provider<Application> application,
            javax.inject.Provider<Session> session,
            javax.inject.Provider<EventBus> bus,
            javax.inject.Provider<Variable<Session.SessionState>> sessionVariable,
            javax.inject.Provider<UserPreferences> userPreferencesProvider,
            javax.inject.Provider<AccountCredentialsManager.AccountHolder> accountProvider,
            javax.inject.Provider<ScopeUtils> scopeUtilsProvider,
            javax.inject.Provider<ToastUtils> toastUtilsProvider,
            javax.inject.Provider<GroupHelper> groupHelperProvider,
            javax.inject.Provider<PhotoLoader> photoLoaderProvider,
            javax.inject.Provider<BitmapSizer> bitmapSizerProvider,
            javax.inject.Provider<ThreadUtils> threadUtilsProvider,
            javax.inject.Provider<android.os.Handler> handler,
            javax.inject.Provider<NoOpHolder> noOpHolderProvider,
            javax.inject.Provider<PushNotificationHelper> pushNotificationHelperProvider) {
        // These asserts only run when assertions are enabled; otherwise a null provider fails
        // later, when get() is called.
        assert notificationsManager != null;
        this.notificationsManager = notificationsManager;
        assert application != null;
        this.application = application;
        assert session != null;
        this.session = session;
        assert bus != null;
        this.bus = bus;
        assert sessionVariable != null;
        this.sessionVariable = sessionVariable;
        assert userPreferencesProvider != null;
        this.userPreferencesProvider = userPreferencesProvider;
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert scopeUtilsProvider != null;
        this.scopeUtilsProvider = scopeUtilsProvider;
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
        assert groupHelperProvider != null;
        this.groupHelperProvider = groupHelperProvider;
        assert photoLoaderProvider != null;
        this.photoLoaderProvider = photoLoaderProvider;
        assert bitmapSizerProvider != null;
        this.bitmapSizerProvider = bitmapSizerProvider;
        assert threadUtilsProvider != null;
        this.threadUtilsProvider = threadUtilsProvider;
        assert handler != null;
        this.handler = handler;
        assert noOpHolderProvider != null;
        this.noOpHolderProvider = noOpHolderProvider;
        assert pushNotificationHelperProvider != null;
        this.pushNotificationHelperProvider = pushNotificationHelperProvider;
    }

    /**
     * Takes the same sixteen providers in the same order as the constructor and returns a new
     * factory, which can then build any number of notifiers.
     */
    public static dagger.internal.Factory<PushMessageNotifier> create(javax.inject.Provider<NotificationsManager> notificationsManager,
                                                      javax.inject.Provider<Application> application,
                                                      javax.inject.Provider<Session> session,
                                                      javax.inject.Provider<EventBus> bus,
                                                      javax.inject.Provider<Variable<Session.SessionState>> sessionVariable,
                                                      javax.inject.Provider<UserPreferences> userPreferencesProvider,
                                                      javax.inject.Provider<AccountCredentialsManager.AccountHolder> accountProvider,
                                                      javax.inject.Provider<ScopeUtils> scopeUtilsProvider,
                                                      javax.inject.Provider<ToastUtils> toastUtilsProvider,
                                                      javax.inject.Provider<GroupHelper> groupHelperProvider,
                                                      javax.inject.Provider<PhotoLoader> photoLoaderProvider,
                                                      javax.inject.Provider<BitmapSizer> bitmapSizerProvider,
                                                      javax.inject.Provider<ThreadUtils> threadUtilsProvider,
                                                      javax.inject.Provider<android.os.Handler> handler,
                                                      javax.inject.Provider<NoOpHolder> noOpHolderProvider,
                                                      javax.inject.Provider<PushNotificationHelper> pushNotificationHelperProvider) {
        // Positional call: the argument order must stay aligned with the private constructor.
        return new PushMessageNotifierFactory(notificationsManager, application, session, bus, sessionVariable, userPreferencesProvider, accountProvider, scopeUtilsProvider, toastUtilsProvider, groupHelperProvider, photoLoaderProvider, bitmapSizerProvider, threadUtilsProvider, handler, noOpHolderProvider, pushNotificationHelperProvider);
    }

    /**
     * Each call builds a new notifier with its own lazy wrappers, so caching inside a wrapper
     * never carries across notifiers. For example, two get calls make two notifiers, and the
     * handler provider is asked at most twice, once per notifier.
     */
    @Override public final Object get() {
        // Application, session, bus and session variable are resolved now; the other providers are
        // wrapped with dagger.internal.DoubleCheck.lazy and passed on as they are.
        return new PushMessageNotifier(
                dagger.internal.DoubleCheck.lazy(this.notificationsManager),
                this.application.get(),
                this.session.get(),
                this.bus.get(),
                this.sessionVariable.get(),
                dagger.internal.DoubleCheck.lazy(this.userPreferencesProvider),
                dagger.internal.DoubleCheck.lazy(this.accountProvider),
                dagger.internal.DoubleCheck.lazy(this.scopeUtilsProvider),
                dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider),
                dagger.internal.DoubleCheck.lazy(this.groupHelperProvider),
                dagger.internal.DoubleCheck.lazy(this.photoLoaderProvider),
                dagger.internal.DoubleCheck.lazy(this.bitmapSizerProvider),
                dagger.internal.DoubleCheck.lazy(this.threadUtilsProvider),
                dagger.internal.DoubleCheck.lazy(this.handler),
                dagger.internal.DoubleCheck.lazy(this.noOpHolderProvider),
                dagger.internal.DoubleCheck.lazy(this.pushNotificationHelperProvider)
        );
    }
}
