package com.yahoo.iris.sdk.notifications;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.account.AccountManager2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;
import com.yahoo.platform.mobile.crt.service.push.PushService;

/**
 * Builds a PushMessagingManager from its providers.
 */
public final class PushMessagingManagerFactory implements a.a.c_2 {

    private final javax.a.a_2<EventBus> bus;
    private final javax.a.a_2<Session> session;
    private final javax.a.a_2<Application> application;
    private final javax.a.a_2<PushMessageNotifier> notifier;
    private final javax.a.a_2<PushService> pushProvider;
    private final javax.a.a_2<Variable<Session.SessionState>> sessionVariable;
    private final javax.a.a_2<ScopeUtils> scopeUtilsProvider;
    private final javax.a.a_2<AccountManager2.AccountHolder> accountProvider;
    private final javax.a.a_2<GlobalPreferences> globalPreferencesProvider;

    private PushMessagingManagerFactory(
            javax.a.a_2<EventBus> bus,
            javax.a.a_2<Session> session,
            javax.a.a_2<Application> application,
            javax.a.a_2<PushMessageNotifier> notifier,
            javax.a.a_2<PushService> pushProvider,
            javax.a.a_2<Variable<Session.SessionState>> sessionVariable,
            javax.a.a_2<ScopeUtils> scopeUtilsProvider,
            javax.a.a_2<AccountManager2.AccountHolder> accountProvider,
            javax.a.a_2<GlobalPreferences> globalPreferencesProvider
    ) {
        // These asserts only run when assertions are enabled.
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

    public static a.a.c_2<PushMessagingManager> create(javax.a.a_2<EventBus> bus,
                                                       javax.a.a_2<Session> session,
                                                       javax.a.a_2<Application> application,
                                                       javax.a.a_2<PushMessageNotifier> notifier,
                                                       javax.a.a_2<PushService> pushProvider,
                                                       javax.a.a_2<Variable<Session.SessionState>> sessionVariable,
                                                       javax.a.a_2<ScopeUtils> scopeUtilsProvider,
                                                       javax.a.a_2<AccountManager2.AccountHolder> accountProvider,
                                                       javax.a.a_2<GlobalPreferences> globalPreferencesProvider) {
        return new PushMessagingManagerFactory(bus, session, application, notifier, pushProvider, sessionVariable, scopeUtilsProvider, accountProvider, globalPreferencesProvider);
    }

    /**
     * A new manager is built on every call. Bus, session, application and notifier are resolved
     * now; the rest are wrapped with a.a.b_2.b.
     */
    @Override public final Object a() {
        return new PushMessagingManager(
                this.bus.a(),
                this.session.a(),
                this.application.a(),
                this.notifier.a(),
                a.a.b_2.b(this.pushProvider),
                a.a.b_2.b(this.sessionVariable),
                a.a.b_2.b(this.scopeUtilsProvider),
                a.a.b_2.b(this.accountProvider),
                a.a.b_2.b(this.globalPreferencesProvider)
        );
    }
}
