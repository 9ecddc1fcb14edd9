/*
 * Dependency-injection factory that keeps nine providers and builds a new PushMessagingManager on
 * each get call. The bus, session, application and notifier are obtained while the manager is
 * built. The other five reach the manager as lazy wrappers that call their provider at most once,
 * on first use. The private constructor makes create the only way to get a factory.
 */
package com.yahoo.iris.sdk.notifications;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;
import com.yahoo.platform.mobile.crt.service.push.PushService;

/**
 * Uses the raw Factory type, so get returns Object, while create presents a
 * Factory<PushMessagingManager>.
 */
public final class PushMessagingManagerFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<EventBus> bus;
    private final javax.inject.Provider<Session> session;
    private final javax.inject.Provider<Application> application;
    /**
     * Obtained directly in every get, so building a manager also requests a PushMessageNotifier
     * right then.
     */
    private final javax.inject.Provider<PushMessageNotifier> notifier;
    /**
     * Wrapped lazily, so the push service is obtained only when the manager first asks for it.
     */
    private final javax.inject.Provider<PushService> pushProvider;
    /**
     * Lazy here, although the notifier factory reads its session-variable provider directly.
     */
    private final javax.inject.Provider<Variable<Session.SessionState>> sessionVariable;
    private final javax.inject.Provider<ScopeUtils> scopeUtilsProvider;
    private final javax.inject.Provider<AccountCredentialsManager.AccountHolder> accountProvider;
    private final javax.inject.Provider<GlobalPreferences> globalPreferencesProvider;

    /**
     * Private, so instances come only through create; the parameter order matches create, and the
     * asserts check it only when assertions are enabled.
     */
    private PushMessagingManagerFactory(
            javax.inject.Provider<EventBus> bus,
            javax.inject.Provider<Session> session,
            javax.inject.Provider<Application> application,
            javax.inject.Provider<PushMessageNotifier> notifier,
            javax.inject.Provider<PushService> pushProvider,
            javax.inject.Provider<Variable<Session.SessionState>> sessionVariable,
            javax.inject.Provider<ScopeUtils> scopeUtilsProvider,
            javax.inject.Provider<AccountCredentialsManager.AccountHolder> accountProvider,
            javax.inject.Provider<GlobalPreferences> globalPreferencesProvider
    ) {
        assert bus != null;
        this.bus = bus;
        assert session != null;
        this.session = session;
        assert application != null;
        this.application = application;
        assert notifier != null;
        this.notifier = notifier;
        assert pushProvider != null;
        this.pushProvider = pushProvider;
        assert sessionVariable != null;
        this.sessionVariable = sessionVariable;
        assert scopeUtilsProvider != null;
        this.scopeUtilsProvider = scopeUtilsProvider;
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert globalPreferencesProvider != null;
        this.globalPreferencesProvider = globalPreferencesProvider;
    }

    /**
     * Takes the nine providers in constructor order and returns a new factory that can build any
     * number of managers.
     */
    public static dagger.internal.Factory<PushMessagingManager> create(javax.inject.Provider<EventBus> bus,
                                                       javax.inject.Provider<Session> session,
                                                       javax.inject.Provider<Application> application,
                                                       javax.inject.Provider<PushMessageNotifier> notifier,
                                                       javax.inject.Provider<PushService> pushProvider,
                                                       javax.inject.Provider<Variable<Session.SessionState>> sessionVariable,
                                                       javax.inject.Provider<ScopeUtils> scopeUtilsProvider,
                                                       javax.inject.Provider<AccountCredentialsManager.AccountHolder> accountProvider,
                                                       javax.inject.Provider<GlobalPreferences> globalPreferencesProvider) {
        // Positional call: the argument order must stay aligned with the private constructor.
        return new PushMessagingManagerFactory(bus, session, application, notifier, pushProvider, sessionVariable, scopeUtilsProvider, accountProvider, globalPreferencesProvider);
    }

    /**
     * A new manager is built on every call. Bus, session, application and notifier are resolved
     * now; the rest are wrapped with dagger.internal.DoubleCheck.lazy.
     */
    @Override public final Object get() {
        // Two get calls give two managers, two notifier requests and two separate sets of lazy
        // wrappers, so the push service may be requested once per manager.
        return new PushMessagingManager(
                this.bus.get(),
                this.session.get(),
                this.application.get(),
                this.notifier.get(),
                dagger.internal.DoubleCheck.lazy(this.pushProvider),
                dagger.internal.DoubleCheck.lazy(this.sessionVariable),
                dagger.internal.DoubleCheck.lazy(this.scopeUtilsProvider),
                dagger.internal.DoubleCheck.lazy(this.accountProvider),
                dagger.internal.DoubleCheck.lazy(this.globalPreferencesProvider)
        );
    }
}
